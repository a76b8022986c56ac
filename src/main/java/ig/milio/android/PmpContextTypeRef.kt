/*
 * Context type reference; lookups with it match the single shared Context type key.
 */
package ig.milio.android

import org.kodein.di.TypeReference

class PmpContextTypeRef : TypeReference<android.content.Context>()
