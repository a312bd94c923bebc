/*
 * Auto-scales every view, then stretches customlistview1 to the full layout height.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_customlistv 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
        
        // Multiplying by 1 leaves the height as it is, and this replaces the height scaleAll gave
        // the list while its width and position stay as scaled.
        vwAndAnchors.get("customlistview1").vw.setHeight((int)(((double)height)*1));
		
		
	}
}
