/*
 * Produces a certificate list when invoked, with kind choosing how input and extra are read. Kind
 * 0 treats them as a certificate list and a filter string. Any other kind treats them as a
 * ListHelpers and a CertRequest, and filters the items by its config path.
 */
package certs

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateListLoader(val owner: FormatOption, val input: Any?, val extra: Any?, val kind: Int) : Function0<List<Certificate>> {
    override fun invoke(): List<Certificate> = buildCertificates()
    fun buildCertificates(): List<Certificate> {
        if (kind == 0) {
            val utils = owner.collectionUtils
            // Falls back to the given certificates when there is nothing to filter them with
            val iterable: Iterable<Certificate> = utils?.filterCertificates(input as List<Certificate>, extra as String) ?: (input as List<Certificate>)
            // Every element is cast to X509Certificate, so any other certificate type throws
            // ClassCastException.
            return iterable.map { it: Certificate -> it as X509Certificate }
        }
        // Unlike kind 0, there is no fallback here, so a null collectionUtils throws.
        val utils = owner.collectionUtils!!
        return utils.filterCertificates((input as ListHelpers).items(), (extra as CertRequest).config.path)
    }
}
