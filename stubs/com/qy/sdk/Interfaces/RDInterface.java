// Stand-in for the QY ad SDK's callback base class: every callback does nothing unless overridden.
package com.qy.sdk.Interfaces;

import android.view.ViewGroup;

public class RDInterface {
    public void onLoadSuccess() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    public void onError(String msg) {
    }

    public void onClose() {
    }

    public void rdView(ViewGroup view) {
    }
}
