package b9

import org.json.JSONException
import org.json.JSONObject

class OSOutcomeSource(
    private var a: e_2?,
    private var b: e_2?
) {

    fun a(): e_2? {
        return a
    }

    fun b(): e_2? {
        return b
    }

    /**
     * Both setters return this, so the direct and indirect bodies can be chained.
     */
    fun c(direct: e_2?): OSOutcomeSource {
        this.a = direct
        return this
    }

    fun d(indirect: e_2?): OSOutcomeSource {
        this.b = indirect
        return this
    }

    @Throws(JSONException::class)
    fun e(): JSONObject {
        // A null body is left out of the JSON, so with neither set the result is {}.
        val json = JSONObject()
        if (a != null) {
            json.put("direct", a!!.e())
        }
        if (b != null) {
            json.put("indirect", b!!.e())
        }
        return json
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + a +
                ", indirectBody=" + b +
                '}'
    }
}
