/*
 * Auto-scales every view, then sets position and size for seven views as fixed fractions of the
 * layout width and height. These are a title strip across the top tenth, a web view filling the
 * rest, and five more views placed within that same top tenth. For these seven, the sizes scaleAll
 * produced are replaced entirely.
 */
package com.dravaren.app_scan.designerscripts;

public class LS_l_zarinpal_payment 
{
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues al, java.util.Map userScalesMap, 
		java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwAndAnchors, int width, int height, float scale) throws Exception
	{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vwAndAnchors);
		
		// Each view follows one pattern: left is width * a and width is width * b - width * a, so
		// it spans the fractions a to b, and top and height do the same with the height; pnl_titel
		// spans the full width and the top 10%.
		vwAndAnchors.get("pnl_titel").vw.setLeft((int)(((double)width)*0D));
		vwAndAnchors.get("pnl_titel").vw.setWidth((int)(((double)width)*1D - ((double)width)*0D));
		vwAndAnchors.get("pnl_titel").vw.setTop((int)(((double)height)*0D));
		vwAndAnchors.get("pnl_titel").vw.setHeight((int)(((double)height)*0.1D - ((double)height)*0D));
		
		// webview starts at 10% of the height, where pnl_titel ends, and reaches the bottom, so
		// the two fill the layout without overlap.
		vwAndAnchors.get("webview").vw.setLeft((int)(((double)width)*0D));
		vwAndAnchors.get("webview").vw.setWidth((int)(((double)width)*1D - ((double)width)*0D));
		vwAndAnchors.get("webview").vw.setTop((int)(((double)height)*0.1D));
		vwAndAnchors.get("webview").vw.setHeight((int)(((double)height)*1D - ((double)height)*0.1D));
		
		// With width 1000, pnl_blank gets left 10 and width 840, ending at 85%, where img_icon
		// begins.
		vwAndAnchors.get("pnl_blank").vw.setLeft((int)(((double)width)*0.01D));
		vwAndAnchors.get("pnl_blank").vw.setWidth((int)(((double)width)*0.85D - ((double)width)*0.01D));
		vwAndAnchors.get("pnl_blank").vw.setTop((int)(((double)height)*0.01D));
		vwAndAnchors.get("pnl_blank").vw.setHeight((int)(((double)height)*0.09D - ((double)height)*0.01D));
		
		// Each coordinate is truncated to int on its own, so edges can miss by a pixel: with width
		// 1001, img_icon gets left 850 and width 150, ending at 1000.
		vwAndAnchors.get("img_icon").vw.setLeft((int)(((double)width)*0.85D));
		vwAndAnchors.get("img_icon").vw.setWidth((int)(((double)width)*1D - ((double)width)*0.85D));
		vwAndAnchors.get("img_icon").vw.setTop((int)(((double)height)*0D));
		vwAndAnchors.get("img_icon").vw.setHeight((int)(((double)height)*0.1D - ((double)height)*0D));
		
		vwAndAnchors.get("lbl_address").vw.setLeft((int)(((double)width)*0.2D));
		vwAndAnchors.get("lbl_address").vw.setWidth((int)(((double)width)*0.84D - ((double)width)*0.2D));
		vwAndAnchors.get("lbl_address").vw.setTop((int)(((double)height)*0D));
		vwAndAnchors.get("lbl_address").vw.setHeight((int)(((double)height)*0.08D - ((double)height)*0D));
		
		// lbl_ssl spans 0 to 10% of the width and ssl 8% to 20%, so the two overlap by 2%, with
		// lbl_address starting where ssl ends.
		vwAndAnchors.get("lbl_ssl").vw.setLeft((int)(((double)width)*0D));
		vwAndAnchors.get("lbl_ssl").vw.setWidth((int)(((double)width)*0.1D - ((double)width)*0D));
		vwAndAnchors.get("lbl_ssl").vw.setTop((int)(((double)height)*0D));
		vwAndAnchors.get("lbl_ssl").vw.setHeight((int)(((double)height)*0.08D - ((double)height)*0D));
		
		vwAndAnchors.get("ssl").vw.setLeft((int)(((double)width)*0.08D));
		vwAndAnchors.get("ssl").vw.setWidth((int)(((double)width)*0.2D - ((double)width)*0.08D));
		vwAndAnchors.get("ssl").vw.setTop((int)(((double)height)*0D));
		vwAndAnchors.get("ssl").vw.setHeight((int)(((double)height)*0.08D - ((double)height)*0D));
		
		
	}
}
