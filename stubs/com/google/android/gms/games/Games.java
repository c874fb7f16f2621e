package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the games service's leaderboards: scores are kept on this device, one list a
 * board, and the leaderboard intent carries the board's id and its scores. Calls are logged under
 * the tag "Games".
 */
public final class Games {

    public static final class Leaderboards {

        private static final HashMap<String, ArrayList<Long>> sScores = new HashMap<String, ArrayList<Long>>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.d("Games", "submitScore " + leaderboardId + " " + score);
            if (!sScores.containsKey(leaderboardId)) {
                sScores.put(leaderboardId, new ArrayList<Long>());
            }
            sScores.get(leaderboardId).add(score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Log.d("Games", "getLeaderboardIntent " + leaderboardId);
            ArrayList<Long> scores = sScores.get(leaderboardId);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId)
                    .putExtra("scores", scores == null ? new ArrayList<Long>() : scores);
        }
    }
}
