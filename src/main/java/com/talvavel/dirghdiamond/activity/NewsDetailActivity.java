/*
 * Shows one news item that NewsActivity passes as a JSON string extra named "data". The string is
 * parsed back into News.Data and written into the title, description, time, author and image
 * views. ButterKnife.bind must run before initIntentParams, because fillData writes into the bound
 * views.
 */
package com.talvavel.dirghdiamond.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.News;
import com.talvavel.dirghdiamond.utils.Utils;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.tvNewsDetailTitle)
    TextView tvNewsDetailTitle;
    @BindView(R.id.tvNewsDetailDescription)
    TextView tvNewsDetailDescription;
    @BindView(R.id.tvNewsDetailTime)
    TextView tvNewsDetailTime;
    @BindView(R.id.tvNewsDetailAuthor)
    TextView tvNewsDetailAuthor;
    @BindView(R.id.imgNews)
    ImageView imgNews;

    News.Data data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_);
        ButterKnife.bind(this);
        initDrawer();
        initIntentParams();
        init();
    }

    private void initIntentParams() {
        try {
            // With no extras or no "data" key, the views keep their layout defaults.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("data")) {
                    String _data = getIntent().getStringExtra("data");
                    // A parse failure, or a null result reaching fillData, is caught below and
                    // only printed.
                    data = new Gson().fromJson(_data, new TypeToken<News.Data>() {
                    }.getType());
                    fillData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        setTitleText(getString(R.string.title_news));

    }

    public void fillData(News.Data data) {
        tvNewsDetailTitle.setText(data.ntitle);
        tvNewsDetailDescription.setText(Utils.nullSafe(data.longdesc, data.shortdesc));
        tvNewsDetailTime.setText(data.ndate);
        tvNewsDetailAuthor.setText(data.auther);
        // The image is loaded from newsurl through the inherited imageLoader.
        imageLoader.displayImage(data.newsurl, imgNews);
    }
}
