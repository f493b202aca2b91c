/*
 * Carries the server's answer: a success code, a subscription status, and the add, fin and info
 * strings that SplashActivity copies into Constants when the status is "active".
 */
package iptv.av.com.avatariptvtv.Model;

public class ServerResponse {
    // 0: error, 1: invalid code, 2: code already used, 3: waiting
    private int success;
    // subscription check: "active" when the device may watch
    private String status;
    private String add;
    private String fin;
    private String info;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd() {
        return add;
    }

    public String getFin() {
        return fin;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        // Leaves add, fin and info out of the text.
        return "ServerResponse{success=" + success + ", status=" + status + "}";
    }
}
