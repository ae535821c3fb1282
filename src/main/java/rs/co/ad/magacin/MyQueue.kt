/*
 * Sends queued HTTP requests one at a time, in arrival order. enqueue starts sending only when
 * qbusy is false; otherwise the response handler of the request in flight removes it, clears qbusy
 * and sends the next head. clear drops everything, so a late response no longer matches the head
 * and does not continue the chain.
 */
package rs.co.ad.magacin

object MyQueue {
    /**
     * True while the head request is in flight, so enqueue only appends.
     */
    var qbusy = false
    val queue = mutableListOf<MyHttpRequest>()

    fun clear(){
        if(qbusy){
        Xenox.dbgMe("Queue BUSY ${queue.size}")
        }
        Xenox.dbgMe("Queue Clear")
        queue.clear()
        qbusy=false
    }
    fun enqueue(request: MyHttpRequest) {
        if(qbusy){
            queue.add(request)
            Xenox.dbgMe("BUSY")
        }else{
            qbusy=true
            queue.add(request)
            processQueue()
        }
    }

    fun processQueue() {
        // With an empty list nothing is sent and qbusy keeps its current value.
        if (queue.size > 0) {
            qbusy=true
            performHttpRequest(queue[0])
        }
    }

    private fun performHttpRequest(myRequest: MyHttpRequest) {
            qbusy=true
            HttpRequest(myRequest.url, myRequest.method, myRequest.params).response { response ->
                try {
                    if (response.exception != null) {
                        val errorMsg = "${response.exception}"
                        Xenox.dbgMe("HTTP greska: $errorMsg")
                        myRequest.onFail?.invoke(errorMsg)
                        if(myRequest.onFail==null)Xenox.onMyException(response.exception!!)
                    }else{
                        myRequest.callback(response.body.toString())}
                } catch (e: Exception) {
                    val errorMsg = "Greska u slanju naloga: $e"
                    Xenox.dbgMe(errorMsg)
                    myRequest.onFail?.invoke(errorMsg)
                    if(myRequest.onFail==null)Xenox.onMyException(e)
                } finally {
                    // Ukloni zahtev iz reda, ako ga clear() nije vec uklonio
                    if (queue.firstOrNull() === myRequest) {
                        queue.removeAt(0)
                        // Postavi qbusy na false i obradi sledeci zahtev u redu
                        qbusy= false
                        processQueue()
                    }
                }
            }
    }
}
