package com.bralelia.inappbilling;

public final class R {
    private R() {}
}
