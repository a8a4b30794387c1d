/*
 * Read-only choice lists for a return, each row a list of strings whose position gives its
 * meaning.
 */
package com.fenrora.cellar.bean.businessbean;

import java.util.List;

/**
 * Choices for a return (line/{id}/return/info): causes are [text, key] rows, companies are
 * [code, name] rows, the orders ReturnReasonAdapter expects.
 */
public class ReturnInfoBean {
    /**
     * Rows are read by position, so a reordered row changes its meaning.
     */
    private List<List<String>> causes;
    private List<List<String>> companies;

    public List<List<String>> getCauses() {
        return causes;
    }

    public List<List<String>> getCompanies() {
        return companies;
    }
}
