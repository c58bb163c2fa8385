/*
 * Parses a byte array into a vf.b_2 structure kept in contentInfo, then unpacks its nested vf.d_2
 * to fill certificateHolder, digestAlgorithm and content. Any IOException while reading, and any
 * ClassCastException or IllegalArgumentException while unpacking, surfaces as sg.d_2 with the
 * original as its cause. getEncoded re-encodes the stored contentInfo.
 */
package app.records;

import app.fonts.FontFileFinder;

import ef.k_2;

import helpers.CollectionUtils;

import java.io.IOException;

import sf.a0_2;
import sf.g_2;
import sf.m_2;
import sf.z_2;

import sg.e_2;

import vf.l_2;

public final class SignedContentParser implements qi.b_2 {
    public final Object content;
    public final Object contentInfo;
    public final Object digestAlgorithm;
    public Object certificateHolder;

    public SignedContentParser(final byte[] contentInfo) throws sg.d_2 {
        int ignored = e_2.a;
        m_2 asn1InputStream = new m_2(contentInfo);

        try {
            // A null conversion result is rejected here with the same exception type used for
            // malformed input.
            vf.b_2 cmsSignedData = vf.b_2.i(asn1InputStream.o());
            if (cmsSignedData == null) {
                throw new sg.d_2("No content found.");
            }

            this.contentInfo = cmsSignedData;
        } catch (IOException cause) {
            throw new sg.d_2("IOException reading content.", cause);
        } catch (ClassCastException cause2) {
            throw new sg.d_2("Malformed content.", cause2);
        } catch (IllegalArgumentException cause3) {
            throw new sg.d_2("Malformed content.", cause3);
        }

        // This block depends on contentInfo having been set by the block above, which throws
        // rather than leaving it unset.
        try {
            g_2 content = ((vf.b_2) this.contentInfo).b;

            vf.d_2 signedData;
            // A value that is already vf.d_2 is used directly. Any other non-null value is rebuilt
            // through z_2.t, which may throw one of the caught exceptions.
            if (content instanceof vf.d_2) {
                signedData = (vf.d_2) content;
            } else if (content != null) {
                signedData = new vf.d_2(z_2.t(content));
            } else {
                throw new sg.d_2("No content found.");
            }
            l_2 encapContentInfo = signedData.b;

            // certificateHolder is the only field that can stay null, which happens when
            // signedData.b is null.
            if (encapContentInfo != null) {
                this.certificateHolder = new FontFileFinder(encapContentInfo, 27);
            }

            a0_2 algId = signedData.c;

            vf.c_2 signerInfo = signedData.d;
            this.digestAlgorithm = signerInfo.b;

            k_2 signature = new k_2(signerInfo.c.a);

            this.content = CollectionUtils.combine(algId,
                    (og.a_2) this.digestAlgorithm,
                    new sg.c_2(signerInfo.a, signature)
            );
        } catch (ClassCastException e) {
            throw new sg.d_2("Malformed content.", e);
        } catch (IllegalArgumentException e) {
            throw new sg.d_2("Malformed content.", e);
        }
    }

    @Override // qi.b_2
    public final byte[] getEncoded() throws IOException {
        return ((vf.b_2) this.contentInfo).getEncoded();
    }

}
