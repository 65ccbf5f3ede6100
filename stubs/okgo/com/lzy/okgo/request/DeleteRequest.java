// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/** DELETE: params always go into the URL query; the JSON body, if any, is sent too. */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super("DELETE", url);
    }

    @Override
    protected boolean paramsInUrl() {
        return true;
    }

    @Override
    protected boolean requiresBody() {
        return false;
    }
}
