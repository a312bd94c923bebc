/*
 * Auto-scales every view, then positions panel_lottie horizontally relative to panel10.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_app 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
		// The left edge centres panel_lottie on half of panel10's width, then shifts it right by
		// 2% of the layout width; with panel10 800, width 1000 and panel_lottie 201 it is 400 + 20
		// - 100 = 320.
		vwAndAnchors.get("panel_lottie").vw.setLeft((int)(((double)(vwAndAnchors.get("panel10").vw).getWidth())/2 +((double)width)*0.02D -((double)((vwAndAnchors.get("panel_lottie").vw).getWidth()/2))) );
		
		
	}
}
