/*
 * Read-only wallet figures, all strings in yuan, so compare or add them only after parsing, for
 * example "100.00" against a bound of "50.00".
 */
package com.fenrora.cellar.bean.businessbean;

/**
 * The wallet (wallets): balance, frozen amounts and the bound above which a withdrawal goes to
 * the bank card, all as text in yuan.
 */
public class WalletBean {
    private String amount;
    private String frozen_amount;
    private String pay_frozen_amount;
    private String bank_transfer_bound;

    public String getAmount() {
        return amount;
    }

    public String getFrozen_amount() {
        return frozen_amount;
    }

    public String getPay_frozen_amount() {
        return pay_frozen_amount;
    }

    public String getBank_transfer_bound() {
        return bank_transfer_bound;
    }
}
