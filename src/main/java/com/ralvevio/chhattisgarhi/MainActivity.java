package com.ralvevio.chhattisgarhi;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;

import com.ralvevio.chhattisgarhi.fragment.TrendingFragment;
import com.ralvevio.chhattisgarhi.services.MyNewIntentService;

/**
 * The launcher: shows the trending videos and asks once for the new-video notification.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrendingFragment()).commit();
            JobIntentService.enqueueWork(this, MyNewIntentService.class, 1, new Intent());
        }
    }
}
