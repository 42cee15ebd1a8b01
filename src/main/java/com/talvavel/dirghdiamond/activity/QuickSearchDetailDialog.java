/*
 * Fetches per-color, per-clarity stone counts for a quick search and shows them in a dialog table
 * where the user can pick cells before opening the search results. showQuickSearchDetailDialog
 * fills quickSearchParam and posts the request, and the nested handler parses the JSON reply and
 * calls showDialog. showDialog builds the table and wires cell clicks to add or remove entries in
 * dialogDataList. The button click then folds those entries into quickSearchParam.selectedColors
 * and passes the whole object as JSON to SearchResultActivity. quickSearchParam is only created in
 * showQuickSearchDetailDialog, so that call must come before showDialog or the button click.
 */
package com.talvavel.dirghdiamond.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.QuickSearchDetail;
import com.talvavel.dirghdiamond.objects.SearchDetail;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

public class QuickSearchDetailDialog implements View.OnClickListener {

	private TextView tvDialogTitle;

	Dialog detailDialog;
	BaseActivity context;
	Button btnQuickSearchDialog;
	/**
	 * Holds one 'color','clarity' string per selected cell; it lives on the instance, so it is not
	 * cleared when a new search is shown through the same object.
	 */
	ArrayList<String> dialogDataList = new ArrayList<String>();
	/**
	 * Created per search and later serialized whole as the quickData extra, so every public field
	 * ends up in the JSON.
	 */
	QuickSearchParam quickSearchParam;
	String noOfStones;

	public QuickSearchDetailDialog(BaseActivity context) {
		this.context = context;
	}

	public void showQuickSearchDetailDialog(String noOfStones, String colors,
			String clarities, String shapes, double fromSize, double toSize) {

		quickSearchParam = new QuickSearchParam();
		// show progress bar
		context.showDialog("");
		quickSearchParam.mainClarity = clarities;
		// Text form of both doubles, e.g. 0.3 and 0.39 give "0.3-0.39"; the same string is shown
		// in the dialog title.
		quickSearchParam.size = fromSize + "-" + toSize;
		quickSearchParam.shapes = shapes;
		quickSearchParam.color = colors;
		this.noOfStones = noOfStones;
		StringBuilder builder = new StringBuilder();
		String colorParam = "";
		// FANCY is sent unchanged and sets search type 2; any other value is read as one letter
		// per color grade and joined with commas, e.g. "DEF" builds "D,E,F," and the trailing
		// comma is cut to give "D,E,F".
		if (colors.equals("FANCY")) {
			quickSearchParam.sType = 2;
			colorParam = quickSearchParam.color;
		} else {
			for (char color : colors.toCharArray()) {
				builder.append(color).append(",");
			}
			colorParam = builder.toString().substring(0, builder.length() - 1);
		}

		RequestParams params = RequestParamsUtils.newRequestParams(context);
		params.put("membercode", "" + Utils.getMemberCode(context));
		params.put("shape", "" + quickSearchParam.shapes);
		params.put("color", colorParam);
		params.put("clarity", clarities);
		// Sizes go as numbers, while the colors go in the comma form built above.
		params.put("fromsize", Double.valueOf(fromSize));
		params.put("tosize", Double.valueOf(toSize));

		Debug.i("quicksearchdetail", params.toString());
		AsyncHttpRequest.newRequest().post(
				new URLs().QUICKSEARCHDETAIL, params,
				new QuickSearchDetailsRequest(context));
	}

	public class QuickSearchDetailsRequest extends AsyncResponseHandler {

		public QuickSearchDetailsRequest(Activity activity) {
			super(activity);
		}

		@Override
		public void onSuccess(String response) {
			Debug.i("response", response);
			// A null or empty body opens no dialog; the progress dialog is still closed in
			// onFinish.
			if (response != null && response.length() > 0) {
				Gson gson = new Gson();
				QuickSearchDetail details = gson.fromJson(response,
						new TypeToken<QuickSearchDetail>() {
						}.getType());
				QuickSearchDetailDialog.this.showDialog(details);
			}
		}

		@Override
		public void onFinish() {
			// Dismissing the progress dialog can throw if the activity state has changed, so
			// errors here are only printed and the parent finish still runs.
			try {
				QuickSearchDetailDialog.this.context.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onFinish();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			Debug.e("quick details err", error.toString());
			// On failure the progress dialog is closed here as well as in onFinish.
			QuickSearchDetailDialog.this.context.dismissDialog();
		}

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void showDialog(final QuickSearchDetail details) {
		detailDialog = new Dialog(context);
		detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.quick_search_detail_dialog, null);
		detailDialog.setContentView(layout);

		tvDialogTitle = (TextView) layout.findViewById(R.id.tvDialogHeader);
		btnQuickSearchDialog = (Button) layout
				.findViewById(R.id.btnQuickSearchDialog);
		btnQuickSearchDialog.setOnClickListener(this);

		// Reads e.g. "Size: 0.3-0.39 ( 12 )", using the size string and stone count stored by
		// showQuickSearchDetailDialog.
		tvDialogTitle.setText("Size: " + quickSearchParam.size + " ( "
				+ this.noOfStones + " )");

		// Column headers come from the first row only. With no rows there are no columns, and every
		// row must list its clarities in the same order, or cells will sit under the wrong header.
		final String[] columns = new String[details.Data.size() == 0 ? 0
				: details.Data.get(0).data.size()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = details.Data.get(0).data.get(i).n;
		}

		ArrayList<SearchDetail> arrayList = new ArrayList<SearchDetail>();
		for (int i = 0; i < details.Data.size(); i++) {
			SearchDetail searchDetail = new SearchDetail();
			searchDetail.setColor(details.Data.get(i).color);
			for (int j = 0; j < details.Data.get(i).data.size(); j++) {
				searchDetail.setClarity(details.Data.get(i).data.get(j).n);
				searchDetail.setNo("" + details.Data.get(i).data.get(j).v);
			}
			arrayList.add(searchDetail);
		}

		TableLayout tbl_quick_search_details = (TableLayout) layout
				.findViewById(R.id.tbl_quick_search_details);
		TableRow headerRow = new TableRow(context);
		headerRow.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
		headerRow.setBackgroundResource(R.color.primary);

		TextView headerTV = (TextView) LayoutInflater.from(context).inflate(
				R.layout.quick_search_detail_table_header_cell, null);
		headerTV.setText("Color");
		headerRow.addView(headerTV);

		for (int i = 0; i < columns.length; i++) {
			headerTV = (TextView) LayoutInflater.from(context).inflate(
					R.layout.quick_search_detail_table_header_cell, null);
			headerTV.setText(columns[i]);
			headerRow.addView(headerTV);
		}

		tbl_quick_search_details
				.addView(headerRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));

		// Each row starts with a gray color cell, followed by one cell per clarity in that row's
		// own order.
		for (int i = 0; i < details.Data.size(); i++) {
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
			row.setLayoutParams(lp);

			View l = LayoutInflater.from(context)
					.inflate(R.layout.quick_search_detail_table_cell, null);
			l.setBackgroundResource(R.color.gray);
			TextView tv = (TextView) l
					.findViewById(R.id.tv_quick_search_details_cell);
			tv.setText(details.Data.get(i).color);
			row.addView(l);

			for (int j = 0; j < details.Data.get(i).data.size(); j++) {
				l = LayoutInflater.from(context).inflate(
						R.layout.quick_search_detail_table_cell, null);
				tv = (TextView) l
						.findViewById(R.id.tv_quick_search_details_cell);
				// A null count shows "-"; otherwise the text is whatever Utils.nullSafe returns
				// for the integer value.
				tv.setText(""
						+ (details.Data.get(i).data.get(j).v == null ? "-"
								: Utils.nullSafe(details.Data.get(i).data.get(j).v.intValue(),
								"-")));
				row.addView(l);

				// Final copies of the loop indices let the listener find the row's color and the
				// column's clarity when clicked later.
				final int k = j;
				final int l2 = i;
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Parsing fails on "-" or other non-numeric text, and the empty catch
							// below makes such cells ignore clicks.
							int value = Integer.valueOf(((TextView) v).getText()
									.toString());

							// Only positive counts can be toggled; a cell reading 0 never becomes
							// selected.
							if (value > 0) {
								v.setSelected(!v.isSelected());

								if (v.isSelected()) {
									// Adds an entry such as 'D','VS1', taking the clarity from the
									// header for column k; deselecting removes the first equal
									// string.
									dialogDataList.add("'"
											+ details.Data.get(l2).color
											+ "','" + columns[k] + "'");
								} else {
									dialogDataList.remove("'"
											+ details.Data.get(l2).color
											+ "','" + columns[k] + "'");
								}
							}
						} catch (Exception e) {
						}
					}
				});
			}

			tbl_quick_search_details.addView(row,
					new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT, 3.0f));
		}
		detailDialog.show();
	}

	/**
	 * Carrier for the search passed to SearchResultActivity; sType stays 1 unless the color is
	 * FANCY, which sets 2.
	 */
	public static class QuickSearchParam {
		public String mainClarity;
		public String size;
		public String shapes;
		public String color;
		/**
		 * Pipe-joined selections from the table, or the raw color string when nothing was picked.
		 */
		public String selectedColors;
		public int sType = 1;
	}

	@Override
	public void onClick(View view) {
		// General members get the upgrade dialog instead of results, and their picks are not sent.
		if (Utils.isGeneral(context)) {
			detailDialog.dismiss();
			Utils.showUpgradeDialog(context);
		} else {
			StringBuilder builder = new StringBuilder();
			// Two picks give "'D','VS1'|'E','VS2'|", and the trailing pipe is then cut.
			if (dialogDataList.size() > 0) {
				for (String data : dialogDataList) {
					builder.append(data).append("|");
				}
				if (builder.length() > 0) {
					quickSearchParam.selectedColors = builder.substring(0,
							builder.length() - 1);
				} else {
					quickSearchParam.selectedColors = "";
				}

			} else {
				quickSearchParam.selectedColors = "";
			}
			// With no picks the search falls back to the colors first requested, e.g. FANCY or
			// DEF.
			if (dialogDataList.size() <= 0)
				quickSearchParam.selectedColors = quickSearchParam.color;

			detailDialog.dismiss();

			Intent intent = new Intent(context, SearchResultActivity.class);
			// The whole parameter object, including sType and size, goes as JSON under the
			// quickData key.
			intent.putExtra("quickData", new Gson().toJson(quickSearchParam,
					new TypeToken<QuickSearchParam>() {
					}.getType()));
			context.startActivity(intent);
		}
	}

}
