/*
 * Runs an onboarding slideshow made of a ViewPager fed by WelcomePagerAdapter, a row of bullet
 * dots that marks the current page, and Next and Back buttons. Both button click handlers receive
 * this activity, whose fields are public. On each page change the listener redraws the dots,
 * records currentPage and sets the buttons' text, visibility and enabled state. The dots are
 * rebuilt from scratch every time, so the row always holds six views with one of them highlighted.
 */
package com.seltador.sleepsounds.onBoarding;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.WelcomeBackListener;
import app.onboarding.WelcomeNextListener;
import app.onboarding.WelcomePagerAdapter;

import com.seltador.sleepsounds.R;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public WelcomePagerAdapter pagerAdapter;
    public LinearLayout dotLayout;
    public TextView[] dots;
    public Button nextButton, backButton;
    /**
     * Index of the selected page. It is written only by onPageSelected, so it stays 0 until the
     * first page change.
     */
    public int currentPage;

    public boolean pendingFinish;

    @Override
    public void onBackPressed() {
        // The dispatcher handles back first. finishAffinity then also finishes the activities
        // below this one that share its affinity, so back from onboarding leaves them rather than
        // returning to an earlier screen.
        getOnBackPressedDispatcher().onBackPressed();
        this.finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorTopDarkBlue));
        viewPager =  findViewById(R.id.slide_view_page);
        dotLayout =  findViewById(R.id.dot_layout);
        nextButton =  findViewById(R.id.welcome_next_btn);
        backButton =  findViewById(R.id.welcome_pre_btn);

        pagerAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener does not fire for the initial page, so this call draws the
        // first state with page 0 highlighted.
        updateDots(0);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new WelcomeNextListener(this));
        backButton.setOnClickListener(new WelcomeBackListener(this));

    }

    /**
     * Replaces all dots with six new light-coloured bullet TextViews, then colours the one at
     * position white. position must be 0 to 5 or the array access throws. For example, position 2
     * leaves dots 0, 1, 3, 4 and 5 light. onPageSelected treats dots.length - 1 as the last page,
     * so this six also decides which page shows FINISH.
     */
    public void updateDots(int position) {
        dots = new TextView[6];
        // Clearing first keeps the row from gaining six more views on each call.
        dotLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorPrimaryLight));
            dotLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[position].setTextColor(getResources().getColor(R.color.white));
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            currentPage = position;
            // Page 0 hides and disables Back. Page 5 (dots.length - 1) shows Back and relabels
            // Next as FINISH. Every other page shows both buttons with the NEXT label.
            if (position == 0) {
                nextButton.setEnabled(true);
                backButton.setEnabled(false);
                backButton.setVisibility(View.INVISIBLE);
                nextButton.setText("NEXT");
            } else if (position == dots.length - 1) {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setText("FINISH");
                backButton.setText("BACK");
            } else {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setText("NEXT");
                backButton.setText("BACK");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



}
