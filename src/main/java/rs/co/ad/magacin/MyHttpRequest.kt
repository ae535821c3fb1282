/*
 * Describes one queued HTTP call: its target, method, parameters and handlers for body or failure.
 */
package rs.co.ad.magacin

data class MyHttpRequest(
    val url: String,
    val method: Method = Method.GET,
    val params: Map<String, Any>,
    val headers: Map<String, String> = emptyMap(),
    val callback: (String) -> Unit,
    val onFail: ((String) -> Unit)? = null
)
