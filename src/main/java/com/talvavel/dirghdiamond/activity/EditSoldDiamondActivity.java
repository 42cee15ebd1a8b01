/*
 * Receives the chosen stones as extra "Edit_diamond" and the stock type as "StockType", and builds
 * a matching list of unedited originals. It hands both lists, with five fixed sale reasons, to
 * EditSoldDiamondListAdapter. On Next, the adapter's two checks decide whether to go on. If they
 * pass, the adapter's rows, the originals and the stock type go to SellerDiamondSaleActivity as
 * Edit_diamond, Notedit_diamond and StockType.
 */
package com.talvavel.dirghdiamond.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.EditSoldDiamondListAdapter;
import com.talvavel.dirghdiamond.objects.EditSoldDiamondResponse;
import com.talvavel.dirghdiamond.objects.NonEditSoldDiamondResponse;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the stones chosen for sale so their discount, sale price per carat and reason can be
 * edited, then goes on to SellerDiamondSaleActivity with the edited rows and their originals.
 */
public class EditSoldDiamondActivity extends BaseActivity {

    /**
     * The sale fragments close this screen through it once the sale is recorded.
     */
    public static EditSoldDiamondActivity editSoldDiamondActivity;

    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.rvEditSold)
    RecyclerView rvEditSold;

    ArrayList<EditSoldDiamondResponse> editSoldArray = new ArrayList<>();
    ArrayList<NonEditSoldDiamondResponse> NoneditSoldArray = new ArrayList<>();
    EditSoldDiamondListAdapter mAdapter;
    /**
     * Defaults to 0 when the launching intent has no StockType extra; it is passed unchanged to
     * the adapter and to the next screen.
     */
    int stockType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sold_diamond);
        // bind must come before init, which uses rvEditSold.
        ButterKnife.bind(this);
        editSoldDiamondActivity = this;

        stockType = getIntent().getIntExtra("StockType", 0);
        editSoldArray.addAll((ArrayList<EditSoldDiamondResponse>) getIntent().getSerializableExtra("Edit_diamond"));

        // The unedited copies the adapter and the sale screen compare the edits against.
        for (EditSoldDiamondResponse diamond : editSoldArray) {
            // Each original is a separate object filled from the row's getters at load time, so
            // setter edits made through the adapter to editSoldArray rows are not written into it.
            NonEditSoldDiamondResponse original = new NonEditSoldDiamondResponse();
            original.setDiamondId(diamond.getDiamondId());
            original.setRefNo(diamond.getRefNo());
            original.setShape(diamond.getShape());
            original.setClarity(diamond.getClarity());
            original.setCut(diamond.getCut());
            original.setPolish(diamond.getPolish());
            original.setSymm(diamond.getSymm());
            original.setFluo(diamond.getFluo());
            original.setCountry(diamond.getCountry());
            original.setRapPrice(diamond.getRapPrice());
            original.setDiscount(diamond.getDiscount());
            original.setCrt(diamond.getCrt());
            original.setPerCrt(diamond.getPerCrt());
            // PerCrt and CopyPerCrt both start at the row's current per-carat price.
            original.setCopyPerCrt(diamond.getPerCrt());
            original.setTotalPrice(diamond.getTotalPrice());
            original.setSaleDisc(diamond.getSaleDisc());
            NoneditSoldArray.add(original);
        }
        // init runs after the loop because the adapter takes both lists in one call.
        init();
    }

    private void init() {
        setTitleText(getString(R.string.diamond_sale));
        rvEditSold.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EditSoldDiamondListAdapter(this);
        rvEditSold.setAdapter(mAdapter);
        // Row i of editSoldArray and row i of NoneditSoldArray describe the same stone, because
        // the loop above builds them in step.
        mAdapter.addAll(editSoldArray, NoneditSoldArray, Arrays.asList("Old stock", "Regular client", "Bulk purchase", "Market price", "Other"), stockType);
    }

    @Override
    public void onDestroy() {
        // Clears the static field only while it still points to this instance, so destroying an
        // older screen doesn't drop a newer one's reference.
        if (editSoldDiamondActivity == this) {
            editSoldDiamondActivity = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.imgMenu)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btnNext)
    public void onNextClicked(View view) {
        // A row whose edit needs a reason must have one before the sale goes on.
        if (mAdapter.checkSize() || mAdapter.getCheckReason()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SellerDiamondSaleActivity.class);
        // Sends whatever rows the adapter currently holds, while the originals go unchanged as
        // Notedit_diamond.
        intent.putExtra("Edit_diamond", mAdapter.getAllData());
        intent.putExtra("Notedit_diamond", NoneditSoldArray);
        intent.putExtra("StockType", stockType);
        startActivity(intent);
    }
}
