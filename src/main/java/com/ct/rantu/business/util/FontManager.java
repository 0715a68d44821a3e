/*
 * Loads four typefaces from the app's assets once and shares them through a singleton. The holder
 * class defers construction until InstanceHolder.getInstance() is first called, and JVM class
 * initialization makes that happen once even with several threads.
 */
package com.ct.rantu.business.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.ct.rantu.business.launcher.LauncherApplication;

/**
 * Font manager
 */
public final class FontManager {
	public Typeface avgFont;
	public Typeface aggFont;
	public Typeface numberBoldFont;
	public Typeface numberMediumFont;
	
    private FontManager() {
        // The application instance must already exist when the holder is first touched, since its
        // assets are read here.
        final AssetManager assets = LauncherApplication.getInstance().getAssets();
        
        avgFont = Typeface.createFromAsset(assets, "fonts/Avg.ttf");
        aggFont = Typeface.createFromAsset(assets, "fonts/Agg.ttf");
        numberBoldFont = Typeface.createFromAsset(assets, "fonts/NumberBold.ttf");
        numberMediumFont = Typeface.createFromAsset(assets, "fonts/NumberMedium.ttf");
    }
	
	/**
	 * Referencing this nested class triggers its static initializer, which runs the private
	 * constructor exactly once.
	 */
	public static final class InstanceHolder {
		private static final FontManager instance = new FontManager();
		public static FontManager getInstance() {
			return instance;
		}
	}
}
