/*
 * Screen contract for showing or hiding progress, loading data, and closing.
 */
package com.fenrora.cellar.base;

/**
 * 页面进度展示对象
 */
public interface ProgressView {
    void showProgress();
    void hideProgress();
    void initData();
    void refreshData();
    void finish();
}
