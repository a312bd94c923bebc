/*
 * Applies the automatic scaling at rate 0.3 to every view in the map and positions nothing
 * explicitly, so each view keeps what scaleAll gives it.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_ai_voice 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
	}
}
