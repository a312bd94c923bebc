/*
 * Auto-scales every view and then centres panel_notify horizontally in the layout.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_pnls 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
		// The left edge is half the layout width minus half of panel_notify's scaled width, halved
		// with integer division.
		vwAndAnchors.get("panel_notify").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("panel_notify").vw).getWidth()/2))));
		
	}
}
