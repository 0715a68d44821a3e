/*
 * Runs patch extraction on the IntentService worker thread. startPatch packs a file path into an
 * intent with a private action string, and onHandleIntent checks that action, builds a File from
 * the path and, if it exists, hands it to a new HotpatchExtractor with the application context.
 * Requests are queued and handled one at a time.
 */
package cn.brivovia.hotpatch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class CroperPatchService extends IntentService {

    private static final String ACTION_PATH = "cn.brivovia.genericframework.hotpatch.action.path";

    private static final String EXTRA_PATH = "cn.brivovia.genericframework.hotpatch.extra.path";

    public CroperPatchService() {
        super("CroperPatchService");
    }

    /**
     * Starts this service to extract the patch file at the given path. If the service is already performing a
     * task this action will be queued.
     * 
     * @see IntentService
     */
    public static void startPatch(Context context, String path) {
        Intent intent = new Intent(context, CroperPatchService.class);
        intent.setAction(ACTION_PATH);
        intent.putExtra(EXTRA_PATH, path);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents with any other action do nothing, so only requests built by
        // startPatch lead to extraction.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PATH.equals(action)) {
                final String path = intent.getStringExtra(EXTRA_PATH);
                File patchFile = new File(path);
                if (patchFile.exists()) {
                    HotpatchExtractor hotpatchExtractor = new HotpatchExtractor();
                    hotpatchExtractor.extractFile(getApplicationContext(), patchFile);
                }
            }
        }
    }

}
