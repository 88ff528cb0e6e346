/*
 * Holds the direct and indirect bodies of an outcome's source. Each body is optional and can be
 * replaced through chaining setters. Serialisation writes a key only for each body present.
 */
package b9

import org.json.JSONException
import org.json.JSONObject

class OSOutcomeSource(
    private var directBody: OSOutcomeSourceBody?,
    private var indirectBody: OSOutcomeSourceBody?
) {

    fun getDirectBody(): OSOutcomeSourceBody? {
        return directBody
    }

    fun getIndirectBody(): OSOutcomeSourceBody? {
        return indirectBody
    }

    /**
     * Returns this so calls chain, for example source.setDirectBody(d).setIndirectBody(null).
     */
    fun setDirectBody(direct: OSOutcomeSourceBody?): OSOutcomeSource {
        this.directBody = direct
        return this
    }

    fun setIndirectBody(indirect: OSOutcomeSourceBody?): OSOutcomeSource {
        this.indirectBody = indirect
        return this
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        // With both bodies null the result is an empty JSON object.
        if (directBody != null) {
            json.put("direct", directBody!!.toJSONObject())
        }
        if (indirectBody != null) {
            json.put("indirect", indirectBody!!.toJSONObject())
        }
        return json
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }
}
