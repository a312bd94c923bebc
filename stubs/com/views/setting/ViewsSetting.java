// Stand-in for a B4A library (outside code): view settings; the app only constructs it.
package com.views.setting;

public class ViewsSetting {
}
