/*
 * Wraps the app's REST API. Each public method builds a new WsExecutor against AppConfigs.API_URL,
 * sends one request, and turns the reply into a model, a list, a string or a boolean. signUp
 * stores the token and profile returned by the server in the default SharedPreferences. Every
 * other call reads that "token" back into the X-Auth-Token header, so a token must have been
 * stored before they run. The converter fields map Etiqueta, and lists of Fornecedor, Loja and
 * Produto, to and from JSON for the typed requests.
 */
package br.com.tellevel.web

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import br.com.mobilemind.api.droidutil.rest.WsEntityConverter
import br.com.mobilemind.api.droidutil.rest.WsExecutor
import br.com.mobilemind.api.json.JSON
import br.com.mobilemind.api.json.JSONArray
import br.com.mobilemind.api.json.JSONObject
import br.com.tellevel.models.Etiqueta
import br.com.tellevel.models.Fornecedor
import br.com.tellevel.models.Loja
import br.com.tellevel.models.Produto
import br.com.tellevel.support.AppConfigs
import java.io.IOException
import java.util.LinkedList

class ResourcesRest(val context: Context, val force: Boolean = false) {
    /**
     * Default shared preferences, fetched once at construction; signUp writes the session keys
     * here and every other request reads "token" from it.
     */
    val pref: SharedPreferences

    init {
        pref = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Single-object converter: toEntity builds the request body for setObjectEntity calls, and
     * toObject parses the reply when executePost returns a typed Etiqueta.
     */
    val etiquetaConverter = object : WsEntityConverter<Etiqueta> {

        val json = JSON(Etiqueta::class.java)

        override fun toEntity(entity: Etiqueta): String {
            return json.toJSON(entity).toString()
        }

        override fun toObject(string: String): Etiqueta {
            return json.fromJSON(string)
        }
    }

    /**
     * List converter: toObject parses a JSON array reply into Fornecedor models for executeGet;
     * lojaConverter and produtoConverter below follow the same pattern for their types.
     */
    val fornecedorConverter = object : WsEntityConverter<List<Fornecedor>> {

        val json = JSON(Fornecedor::class.java)

        override fun toEntity(entity: List<Fornecedor>): String {
            return json.toJSONArray(entity).toString()
        }

        override fun toObject(string: String): List<Fornecedor> {
            return json.fromJSONArray(string)
        }
    }

    val lojaConverter = object : WsEntityConverter<List<Loja>> {

        val json = JSON(Loja::class.java)

        override fun toEntity(entity: List<Loja>): String {
            return json.toJSONArray(entity).toString()
        }

        override fun toObject(string: String): List<Loja> {
            return json.fromJSONArray(string)
        }
    }

    val produtoConverter = object : WsEntityConverter<List<Produto>> {

        val json = JSON(Produto::class.java)

        override fun toEntity(entity: List<Produto>): String {
            return json.toJSONArray(entity).toString()
        }

        override fun toObject(string: String): List<Produto> {
            return json.fromJSONArray(string)
        }
    }

    @Throws(IOException::class)
    fun signUp(username: String, password: String) {
        val ws = WsExecutor<Any>(context)
        val json = JSONObject()
        json.put("username", username)
        json.put("password", password)
        val response = ws
                .setBaseUrl(AppConfigs.API_URL)
                .setResource("/auth?app=etiqueta")
                .setEntity(json.toString())
                .executePostAsString()
        val result = JSONObject(response)
        val token = result.getString("token")
        val name = result.getString("name")
        val username2 = result.getString("username")
        val email = result.getString("email")

        val editor = pref.edit()
        editor.putString("token", token)
        editor.putString("name", name)
        editor.putString("email", email)
        // The username saved is the one the server returned, not the argument passed in.
        editor.putString("username", username2)
        // loggedIn is set alongside the profile so other code can check the flag instead of
        // inspecting the token.
        editor.putBoolean("loggedIn", true)
        // commit writes synchronously, so the token is on disk before this method returns.
        editor.commit()
    }

    /**
     * Sends only the barcode, under codigo_barras; the reply is turned into an Etiqueta by
     * etiquetaConverter.toObject through executePost.
     */
    fun getEtiqueta(barcode: String): Etiqueta {
        Log.i("TELLEVEL", "getEtiqueta")
        val ws = WsExecutor<Etiqueta>(context)
        val json = JSONObject()
        json.put("codigo_barras", barcode)
        // If no token has been stored, the header is sent with an empty value.
        val etiqueta = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta")
                .setEntity(json.toString())
                .setConverter(etiquetaConverter)
                .executePost()
        return etiqueta
    }

    /**
     * Sends the label's barcode and quantity and reads the boolean "result" field from the raw
     * reply; the converter goes unused here because executePostAsString returns plain text.
     */
    fun needPrint(etiqueta: Etiqueta): Boolean {
        Log.i("TELLEVEL", "needPrint")
        val ws = WsExecutor<Etiqueta>(context)
        val json = JSONObject()
        json.put("codigo_barras", etiqueta.barcode)
        json.put("quantidade", etiqueta.quantidade)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta/need/print")
                .setEntity(json.toString())
                .setConverter(etiquetaConverter)
                .executePostAsString()
        val json2 = JSONObject(result)
        return json2.getBoolean("result")
    }

    /**
     * GETs a JSON array of printer names and copies them in server order into a new list.
     */
    fun printers(): List<String> {
        Log.i("TELLEVEL", "printers")
        val ws = WsExecutor<Any>(context)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/printers")
                .executeGetAsString()
        val jsonarr = JSONArray(result)
        val local = LinkedList<String>()
        // When the array is empty, len is 0 and the range 0..-1 is empty, so an empty list is
        // returned.
        val len = jsonarr.length()
        (0..len - 1).forEach {
            local.add(jsonarr.getString(it))
        }
        return local
    }

    /**
     * The whole Etiqueta is serialised by etiquetaConverter.toEntity as the body; the reply text
     * is discarded.
     */
    fun print(etiqueta: Etiqueta) {
        Log.i("TELLEVEL", "print")
        val ws = WsExecutor<Etiqueta>(context)
        ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta/print")
                .setObjectEntity(etiqueta)
                .setConverter(etiquetaConverter)
                .executePostAsString()
    }

    /**
     * Reads a reply with optional fields. Example:
     * {"message":"ok","estoques":[{"local":"A1","quantidade":3}]} yields ApiResult("ok",
     * [LocalizacaoEstoque("A1", 3)], false).
     */
    fun save(etiqueta: Etiqueta): ApiResult {
        Log.i("TELLEVEL", "save")
        val ws = WsExecutor<Etiqueta>(context)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta/save")
                .setObjectEntity(etiqueta)
                .setConverter(etiquetaConverter)
                .executePostAsString()
        Log.i("SAVE", result)
        val json = JSONObject(result)
        val message = json.optString("message", "")
        val error = json.optBoolean("error", false)
        // A missing "estoques" key becomes an empty array, so the loop below adds nothing and the
        // result carries an empty list.
        val jsonarr = if (json.has("estoques")) json.getJSONArray("estoques") else JSONArray()
        val estoques = ArrayList<LocalizacaoEstoque>()

        (0..jsonarr.length() - 1).forEach {
            // Every element must be an object with "local" and "quantidade", because both are read
            // with getString/getInt rather than the opt variants.
            val estoqueJson = jsonarr.getJSONObject(it)
            estoques.add(
                    LocalizacaoEstoque(estoqueJson.getString("local"), estoqueJson.getInt("quantidade"))
            )
        }

        return ApiResult(message, estoques, error)
    }

    /**
     * Posts the serialised label to /etiqueta/create; the reply is only logged, and nothing is
     * returned to the caller.
     */
    fun create(etiqueta: Etiqueta) {
        Log.i("TELLEVEL", "create")
        val ws = WsExecutor<Etiqueta>(context)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta/create")
                .setObjectEntity(etiqueta)
                .setConverter(etiquetaConverter)
                .executePostAsString()
        Log.i("CREATE", result)
    }

    /**
     * Posts the label and returns the "barcode" string from the JSON reply; the raw reply is
     * logged under the SAVE tag.
     */
    fun barcode(etiqueta: Etiqueta): String {
        Log.i("TELLEVEL", "barcode")
        val ws = WsExecutor<Etiqueta>(context)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/etiqueta/barcode")
                .setObjectEntity(etiqueta)
                .setConverter(etiquetaConverter)
                .executePostAsString()
        Log.i("SAVE", result)
        val json = JSONObject(result)
        return json.getString("barcode")
    }

    /**
     * Same array-of-strings handling as printers, for /localizacoes, and the raw reply is logged
     * first.
     */
    fun localizacoes(): List<String> {
        Log.i("TELLEVEL", "localizacoes")
        val ws = WsExecutor<Any>(context)
        val result = ws
                .setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setResource("/localizacoes")
                .executeGetAsString()
        Log.i("TELLEVEL", "result = $result")
        val jsonarr = JSONArray(result)
        val local = LinkedList<String>()
        val len = jsonarr.length()
        (0..len - 1).forEach {
            local.add(jsonarr.getString(it))
        }
        return local
    }

    /**
     * Typed GET: executeGet passes the reply text to fornecedorConverter, which returns the parsed
     * list directly.
     */
    fun fornecedores(): List<Fornecedor> {
        Log.i("TELLEVEL", "fornecedores")
        val ws = WsExecutor<List<Fornecedor>>(context)
        return ws.setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setConverter(fornecedorConverter)
                .setResource("/fornecedores")
                .executeGet()
    }

    /**
     * The supplier's codigo is appended as the codigo_fornecedor query value, so the server
     * returns only that supplier's stores.
     */
    fun lojas(fornecedor: Fornecedor): List<Loja> {
        Log.i("TELLEVEL", "lojas")
        val ws = WsExecutor<List<Loja>>(context)
        return ws.setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setConverter(lojaConverter)
                .setResource("/lojas?codigo_fornecedor=" + fornecedor.codigo)
                .executeGet()
    }

    /**
     * Typed GET of all products, parsed by produtoConverter; it takes no filter argument.
     */
    fun produtos(): List<Produto> {
        Log.i("TELLEVEL", "lojas")
        val ws = WsExecutor<List<Produto>>(context)
        return ws.setBaseUrl(AppConfigs.API_URL)
                .addHeaderParam("X-Auth-Token", pref.getString("token", ""))
                .setConverter(produtoConverter)
                .setResource("/produtos")
                .executeGet()
    }
}
