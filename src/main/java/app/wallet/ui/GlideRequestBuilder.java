/*
 * Request builder that GlideRequestManager creates for one resource class. Setting a model stores
 * it in h_3 and sets m_2 on this same object. Applying options null-checks them and replaces f
 * with them merged onto what a() returns. Both calls return this so they can be chained, and
 * clone() and clone_2() both go through super.clone_2().
 */
package app.wallet.ui;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.shared.common.util.tools.Utils;

public class GlideRequestBuilder<TranscodeType> extends b.b.a.j<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(Glide glide, b.b.a.m requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public b.b.a.j a(Object model) {
        this.h_3 = model;
        m_2 = true;
        return this;
    }

    @Override
    public b.b.a.j a(b.b.a.g.e requestOptions) {
        Utils.checkNotNull(requestOptions, "Argument must not be null");
        f = a().a(requestOptions);
        return this;
    }

    @Override
    public b.b.a.j clone_2() {
        return super.clone_2();
    }

    @Override
    public Object clone() {
        return super.clone_2();
    }
}
