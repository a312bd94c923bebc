/*
 * Auto-scales every view, makes panel_back 3.1 times the layout height, and centres panel_scan,
 * button_scan and image_scn across the layout width.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_numberbook 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
		// The factor is above 1, so panel_back ends up taller than the layout itself; with height
		// 800 it becomes 2480.
		vwAndAnchors.get("panel_back").vw.setHeight((int)(((double)height)*3.1));
        // Centring reads the width left by scaleAll, so it has to stay after that call.
        vwAndAnchors.get("panel_scan").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("panel_scan").vw).getWidth()/2))));
        vwAndAnchors.get("button_scan").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("button_scan").vw).getWidth()/2))));
        vwAndAnchors.get("image_scn").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("image_scn").vw).getWidth()/2))));
			
	}
}
