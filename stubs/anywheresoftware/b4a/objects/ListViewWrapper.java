// Stand-in for the B4A runtime (outside code): a list of rows with two lines and a bitmap. The
// layout's Label and SecondLabel style every row; a tap raises <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] item = items.get(position);
            Context context = parent.getContext();
            BALayout row = new BALayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Common.DipToCurrent(60)));
            ImageView image = new ImageView(context);
            image.setImageBitmap((Bitmap) item[2]);
            row.addView(image, new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50)));
            row.addView(line(context, twoLinesAndBitmap.Label, item[0]));
            row.addView(line(context, twoLinesAndBitmap.SecondLabel, item[1]));
            return row;
        }
    };

    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label, SecondLabel;

        TwoLinesAndBitmapLayout(Context context) {
            Label = label(context, 0, 30);
            SecondLabel = label(context, 32, 25);
        }

        private static LabelWrapper label(Context context, int top, int height) {
            LabelWrapper label = new LabelWrapper();
            label.setObject(new TextView(context));
            label.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(60), Common.DipToCurrent(top),
                    BALayout.LayoutParams.MATCH_PARENT, Common.DipToCurrent(height)));
            return label;
        }
    }

    private static TextView line(Context context, LabelWrapper style, Object text) {
        TextView prototype = style.getObject();
        BALayout.LayoutParams lp = (BALayout.LayoutParams) prototype.getLayoutParams();
        TextView line = new TextView(context);
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, prototype.getTextSize());
        line.setTextColor(prototype.getTextColors());
        line.setGravity(prototype.getGravity());
        line.setText((CharSequence) text);
        line.setLayoutParams(new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
        return line;
    }

    public void Initialize(BA ba, String eventName) {
        setObject(new ListView(ba.activity));
        innerInitialize(ba, eventName);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout(getObject().getContext());
        getObject().setAdapter(adapter);
        // Only ItemClick is wired here; B4A's ListView also raises <event>_itemlongclick.
        if (ba.subExists(eventName + "_itemclick"))
            getObject().setOnItemClickListener((parent, view, position, id) ->
                    ba.raiseEvent(parent, eventName + "_itemclick", position, items.get(position)[3]));
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        AddTwoLinesAndBitmap2(text1, text2, bitmap, text1.toString());
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object returnValue) {
        items.add(new Object[] {text1, text2, bitmap, returnValue});
        adapter.notifyDataSetChanged();
    }
}
