/*
 * Feeds a two-dimensional array to a fixed-header table view for comparing items side by side. Row
 * 0 of the array fills the column headers and column 0 fills the row headers. Cell text is each
 * element's toString. Every cell has the same size, 100 by 32 dp, converted to pixels once in the
 * constructor. The table must be set, directly or through setInformation, before the table view
 * asks for counts or cells.
 */
package com.talvavel.dirghdiamond.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.talvavel.dirghdiamond.R;

public class CompareAdapter<T> extends BaseTableAdapter {

    /**
     * The one-argument constructor leaves this null until setInformation is called. All rows
     * should be as long as row 0, because the column count is read from row 0 only.
     */
    private T[][] table;
    private final int width;
    private final int height;
    private final Context context;

    public CompareAdapter(Context context) {
        this(context, null);
    }

    public CompareAdapter(Context context, T[][] table) {
        this.context = context;
        final Resources resources = context.getResources();

        // Converts 100 dp to pixels and rounds the result. On a screen with density 2.0 this gives
        // 200 px, and the height below gives 64 px.
        width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDTH_DIP,
                resources.getDisplayMetrics()));
        height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DIP,
                resources.getDisplayMetrics()));

        setInformation(table);
    }

    public void setInformation(T[][] table) {
        this.table = table;
    }

    @Override
    public int getRowCount() {
        // Excludes the header row. For example, a 3 by 4 array gives 2 data rows and 3 data
        // columns.
        return table.length - 1;
    }

    @Override
    public int getColumnCount() {
        return table[0].length - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;
        final TextView textView;
        if (row == -1) {
            // Row -1 is checked first, so the corner cell at row -1, column -1 uses the header
            // layout.
            view = LayoutInflater.from(context).inflate(R.layout.com_item_table_header, null);
            textView = ((TextView) view.findViewById(android.R.id.text1));
        } else if (column == -1) {
            view = LayoutInflater.from(context).inflate(R.layout.com_item_table_first, null);
            textView = ((TextView) view.findViewById(android.R.id.text1));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.com_item_table, null);
            textView = ((TextView) view.findViewById(android.R.id.text1));
        }

        // Row and column -1 are the headers, so the table is shifted by one
        textView.setText(table[row + 1][column + 1].toString());
        return view;
    }

    @Override
    public int getHeight(int row) {
        return height;
    }

    @Override
    public int getWidth(int column) {
        return width;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // All cells share one view type because getView chooses the layout itself from row and
        // column.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private static final int WIDTH_DIP = 100;
    private static final int HEIGHT_DIP = 32;
}
