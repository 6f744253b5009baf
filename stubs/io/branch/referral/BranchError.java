// Stand-in for the Branch SDK's BranchError (not the real library).
package io.branch.referral;

public class BranchError {
    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
