package base.wallet.core;

/**
 * The watch's identity from the launcher and the wallet values the server last answered; one
 * instance for the whole app.
 */
public class WalletConfig {

    public static final WalletConfig instance = new WalletConfig();

    public String token;
    public int watchId;
    public String channel;
    public String watchName;
    public int vip;
    public int vipTime;
    public int vipGrade;
    public int rewardGrowth;
    public int nextGrowth;
    public int diamond;
    public int rewardPoint;
    public String rateUrl;
    public String qrCodeUrl;

    public static WalletConfig getInstance() {
        return instance;
    }

    public int getBalance() {
        return diamond;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * The AES key that request bodies are encrypted with.
     */
    public String getEncryptKey() {
        return "jxwatchpurse2018";
    }
}
