/*
 * Auto-scales every view, then centres pnlindicator, lblhead and lblcontent horizontally by
 * putting each left edge at half the layout width minus half the view's own scaled width.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_lyonboard 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
        
        // The halving is integer division on the view's width, so a 501-pixel view in a 1080-wide
        // layout starts at 540 - 250 = 290.
        vwAndAnchors.get("pnlindicator").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("pnlindicator").vw).getWidth()/2))));
        vwAndAnchors.get("lblhead").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("lblhead").vw).getWidth()/2))));
        vwAndAnchors.get("lblcontent").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("lblcontent").vw).getWidth()/2))));
				
	}
}
