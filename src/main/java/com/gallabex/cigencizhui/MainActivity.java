package com.gallabex.cigencizhui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kongzue.dialogx.DialogX;

/**
 * The launcher: a navigation host on the app's graph above a bottom navigation bar whose items are the tab
 * destinations. Sub-pages hide the bar in their onStart and tab screens show it again.
 */
public class MainActivity extends AppCompatActivity {

    private BottomNavigationView navView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogX is initialised before the layout and its screens come up, so a DialogX dialog
        // shown from any screen finds it ready.
        DialogX.init(this);
        setContentView(R.layout.activity_main);
        navView = findViewById(R.id.nav_view);
        // The layout must hold a NavHostFragment under this id, or the cast or the next line
        // fails.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        NavController navController = navHostFragment.getNavController();
        NavigationUI.setupWithNavController(navView, navController);
    }

    public void hideBottomNavigationView() {
        navView.setVisibility(View.GONE);
    }

    public void showBottomNavigationView() {
        navView.setVisibility(View.VISIBLE);
    }

    /**
     * This reports the bottom bar, not the activity: true only for VISIBLE, false for GONE or
     * INVISIBLE.
     */
    public boolean isShowing() {
        return navView.getVisibility() == View.VISIBLE;
    }
}
