/*
 * Runs the search entry screen. It shows a three-column grid of suggested hot words and another of
 * past searches, and opens SearchResultActivity with the chosen word in the "keyword" extra.
 * initViews sets up the views first; then initData gets the presenter and asks it for hot words
 * and history, which come back through showHotWords and showSearchHistory. Pressing Enter in the
 * box or tapping a hot word saves the keyword through the presenter before opening results, while
 * tapping a history entry opens results without saving. The delete icon and the complete text
 * switch a delete mode in which the history adapter reports single words to remove.
 */
package com.talbevio.news.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.SearchHotWordItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.mvp.SearchContract;
import com.talbevio.news.view.adapter.SearchGuessAdapter;
import com.talbevio.news.view.adapter.SearchHistoryAdapter;
import com.talbevio.news.view.ui.GridSpacingDecoration;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_show_delete)
    ImageView ivShowDelete;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rc_history)
    RecyclerView rcHistory;
    @BindView(R.id.rc_guess)
    RecyclerView rcGuess;
    @BindView(R.id.iv_clear_search_content)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Both adapters are created in initViews and must exist before listeners are attached or the
     * presenter delivers data to them.
     */
    private SearchHistoryAdapter historyAdapter;
    private SearchGuessAdapter guessAdapter;

    private SearchContract.Presenter presenter;

    @Override
    protected void initViews() {
        // Both lists must be built before initListeners, which attaches click and delete listeners
        // to their adapters.
        initHistoryList();
        initGuessList();
        initListeners();
    }

    private void initGuessList() {

        guessAdapter = new SearchGuessAdapter();
        rcGuess.setLayoutManager(new GridLayoutManager(this, 3));
        // The 15 dp spacing is converted to pixels for the screen density, and the decoration is
        // told there are three columns to match the grid.
        rcGuess.addItemDecoration(new GridSpacingDecoration(DensityUtils.dp2px(this, 15.0F), 3));
        rcGuess.setAdapter(guessAdapter);

    }

    private void initHistoryList() {
        rcHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rcHistory.addItemDecoration(new GridSpacingDecoration(DensityUtils.dp2px(this, 15.0F), 3));
        historyAdapter = new SearchHistoryAdapter();
        rcHistory.setAdapter(historyAdapter);
    }

    private void initListeners() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press acts, so one press runs one search, and
                // returning true consumes it. All other keys pass through to the box.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is trimmed, so a box holding only spaces counts as empty and shows
                    // a prompt toast instead of searching.
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show(SearchActivity.this, "请输入搜索内容");
                    } else {
                        // The word is saved through the presenter before the results screen
                        // starts.
                        presenter.saveSearchHistory(keyword);
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("keyword", keyword);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text. INVISIBLE keeps its space in the
                // layout, so the box does not shift.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        guessAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String word = guessAdapter.getItem(position).getKey_word();
                presenter.saveSearchHistory(word);
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyword", word);
                startActivity(intent);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike Enter and hot-word taps, a history tap does not save the word again.
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyword", historyAdapter.getItem(position));
                startActivity(intent);
            }
        });

        historyAdapter.setDeleteListener(new SearchHistoryAdapter.DeleteListener() {
            @Override
            public void onDelete(String word) {
                // The adapter reports which word to remove, and the presenter is asked to delete
                // it.
                presenter.deleteSearchHistory(word);
            }
        });
    }

    @OnClick(R.id.iv_show_delete)
    void showHistoryDelete() {
        // With no history there is nothing to delete, so the mode stays off and the icon stays in
        // place.
        if (historyAdapter.getDataCount() == 0) {
            return;
        }
        // The delete icon and the complete text swap places. Each of the two handlers toggles the
        // adapter mode once, so they must alternate to keep the mode and the buttons in step.
        ivShowDelete.setVisibility(View.INVISIBLE);
        tvComplete.setVisibility(View.VISIBLE);
        historyAdapter.toggleEditMode();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_complete)
    void hideHistoryDelete() {
        tvComplete.setVisibility(View.INVISIBLE);
        ivShowDelete.setVisibility(View.VISIBLE);
        historyAdapter.toggleEditMode();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_cancel)
    void cancelSearch() {
        finish();
    }

    @OnClick(R.id.iv_clear_search_content)
    void clearSearch() {
        etSearch.setText("");
    }

    @Override
    protected void initData() {
        // presenter is assigned only in setPresenter, so the factory call must have led to it
        // before the two loads below use it.
        PresenterFactory.create(this);
        presenter.loadHotWords();
        presenter.loadSearchHistory();
    }

    @Override
    public void showHotWords(List<SearchHotWordItemBean> list) {
        guessAdapter.setData(list);
        guessAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchHistory(List<String> list) {
        // When the history is empty, the buttons return to the delete-icon state and the adapter
        // mode is toggled before the empty list is set.
        if (list.isEmpty()) {
            ivShowDelete.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.INVISIBLE);
            historyAdapter.toggleEditMode();
        }
        historyAdapter.setData(list);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e, String message) {
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is gone once the activity is destroyed.
        presenter.detach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
