/*
 * Chooses between GET and POST in executeRequest and downloadString.
 */
package net.jalvovia

enum class HttpMethod {
    GET,
    POST
}
