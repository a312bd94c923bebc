/*
 * Lays out one screen. After the whole map is auto-scaled, it centres button_rescan and
 * imageview_profile across the layout width, fits panel1_n, panel1_f and panel4 into the right
 * half of panel_number using margins in scale units, and copies widths onto panel3, panel1 and
 * panel5. Later steps read widths that earlier steps set, so the order of the statements decides
 * the result.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_9920 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al,
		java.util.Map userScalesMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		// Scaling runs first, so every getWidth call below reads the already scaled size.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
		// The view's width is halved with integer division before the subtraction, so with width
		// 1080 and a 301-pixel button the left edge is 540 - 150 = 390.
		vwAndAnchors.get("button_rescan").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("button_rescan").vw).getWidth()/2))));
        
        // panel3 and panel1 take the widths panel1_n and panel1_f have at this point, before those
        // two are recomputed further down.
        vwAndAnchors.get("panel3").vw.setWidth((int)((vwAndAnchors.get("panel1_n").vw).getWidth()));
        vwAndAnchors.get("panel1").vw.setWidth((int)((vwAndAnchors.get("panel1_f").vw).getWidth()));
        vwAndAnchors.get("imageview_profile").vw.setLeft((int)(((double)width)*0.5D- ((double)((vwAndAnchors.get("imageview_profile").vw).getWidth()/2))));
        
        vwAndAnchors.get("panel1_n").vw.setLeft((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 + ((double)scale) *2));
        // The width comes to half of panel_number's width minus 8 * scale, so left plus width
        // equals panel_number's width minus 6 * scale; with 600 and scale 2 the left is 304 and
        // the width 284, ending at 588.
        vwAndAnchors.get("panel1_n").vw.setWidth((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth())) - ((double)scale) *6 - (((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 +  ((double)scale) *2)));

        vwAndAnchors.get("panel1_f").vw.setLeft((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 + ((double)scale) *2));
        vwAndAnchors.get("panel1_f").vw.setWidth((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth())) - ((double)scale) *6 - (((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 +  ((double)scale) *2)));

        // As above, panel5 copies panel4's width before panel4 is resized.
        vwAndAnchors.get("panel5").vw.setWidth((int)((vwAndAnchors.get("panel4").vw).getWidth()));
        vwAndAnchors.get("panel4").vw.setLeft((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 + ((double)scale) *2));
        vwAndAnchors.get("panel4").vw.setWidth((int)(((double)(vwAndAnchors.get("panel_number").vw.getWidth())) - ((double)scale) *6 - (((double)(vwAndAnchors.get("panel_number").vw.getWidth()))/2 +  ((double)scale) *2)));
		
		
	}
}
