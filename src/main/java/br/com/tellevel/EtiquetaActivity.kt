/*
 * Runs one screen that creates or edits an Etiqueta, depending on the ACTION extra read in
 * onCreate. Lookup lists are fetched in the background, and picker dialogs store the chosen object
 * in the tag of the button that was tapped. onConfirm later reads those tags back into the shared
 * etiqueta field. On create, a photo is taken, the server issues a barcode, and the label is
 * printed and then created. On edit, a scanned or typed code loads an existing Etiqueta into the
 * form, and the server decides whether to reprint or only save.
 */
package br.com.tellevel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.droidutil.dialog.DialogResult
import br.com.mobilemind.api.droidutil.tools.ViewUtil
import br.com.mobilemind.api.security.key.Base64
import br.com.tellevel.databinding.ActivityEtiquetaBinding
import br.com.tellevel.loaders.TaskDataLoader
import br.com.tellevel.models.Etiqueta
import br.com.tellevel.models.Fornecedor
import br.com.tellevel.models.Loja
import br.com.tellevel.models.Nota
import br.com.tellevel.models.Produto
import br.com.tellevel.support.AppConfigs
import br.com.tellevel.support.BeepManager
import br.com.tellevel.web.ApiResult
import br.com.tellevel.web.ResourcesRest
import com.google.zxing.integration.android.IntentIntegrator
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

class EtiquetaActivity : AppCompatActivity() {

	/**
	 * Inflated in onCreate before anything else reads it.
	 */
	private lateinit var binding: ActivityEtiquetaBinding;

	/**
	 * Built in onCreate before onLoad runs, because every background block dereferences it with
	 * !!.
	 */
	var api: ResourcesRest? = null;

	var beepManager: BeepManager? = null;

	/**
	 * In CREATE this holds a fresh Etiqueta from configureView and saveSuccessful. In EDIT it
	 * stays null until produtoDataLoad returns one, and onConfirm refuses to continue while it is
	 * null.
	 */
	var etiqueta: Etiqueta?= null;

	/**
	 * One pattern both writes btnDataFifo's text and parses it back in onConfirm, so the two must
	 * stay the same.
	 */
	val dateFormat = SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Filled once by onLoad. lojas instead depends on the chosen Fornecedor and is replaced by
	 * onLoadLojas.
	 */
	var fornecedores: MutableList<Fornecedor> = mutableListOf();
	var lojas: MutableList<Loja> = mutableListOf();
	var produtos: MutableList<Produto> = mutableListOf();
	/**
	 * When AppConfigs.USE_ENDERECO_LOCAL is on, onConfirm expects each chosen entry to hold a "/"
	 * between local and codigoEndereco.
	 */
	var localizacoes: MutableList<String> = mutableListOf();


	/**
	 * Set from the ACTION extra in onCreate. Bundle.getInt gives 0 for a missing key, which
	 * matches neither CREATE nor EDIT, so configureView would change nothing.
	 */
	var actionType = -1;

	companion object {

		const val ACTION = "ACTION";

		const val CREATE = 1;

		const val EDIT = 2;

		/**
		 * onNewPhoto sends this request code. onActivityResult treats any other code as a possible
		 * barcode scan.
		 */
		const val PICK_FROM_CAMERA = 10;

		const val PICK_FROM_FILE = 11;
	}

	/**
	 * Holds the downsampled camera photo. getPhotoBase64 encodes it and saveSuccessful clears it.
	 */
	var bitmap: Bitmap? = null;

	val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) {
		uri: Uri? -> Log.d("IMAGE", uri.toString());
	};

	/**
	 * actionType must be read before onLoad and configureView, since both branch on it.
	 * intent.extras!! requires the caller to pass extras.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState);
		this.supportActionBar!!.setDisplayHomeAsUpEnabled(true);
		binding = ActivityEtiquetaBinding.inflate(layoutInflater);
		val view = binding.root;
		setContentView(view);
		this.api = ResourcesRest(this);
		this.beepManager = BeepManager(this);
		val extras = intent.extras!!;
		this.actionType = extras.getInt(EtiquetaActivity.ACTION);
		this.onLoad();
		this.configureView();
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * CREATE hides the location and product-detail views; EDIT hides the image, Fornecedor/Loja,
	 * product picker and invoice views. Each mode then shows only the fields its branch of
	 * onConfirm reads.
	 */
	fun configureView() {
		when(this.actionType) {
			EtiquetaActivity.CREATE -> {
				binding.btnNew.hide();
				binding.content.viewProduto.visibility = View.GONE;
				binding.content.viewLocalizacao.visibility = View.GONE;
				this.etiqueta = Etiqueta();
				this.title = "Nova etiqueta";
			}
			EtiquetaActivity.EDIT -> {
				binding.content.image.visibility = View.GONE;
				binding.content.viewFornecedorLoja.visibility = View.GONE;
				binding.content.viewProdutoSelect.visibility = View.GONE;
				binding.content.viewNota.visibility = View.GONE;
				this.title = "Editar etiqueta";
			}
		}
	}

	/**
	 * The background block returns a three-element list in a fixed order: locations, fornecedores,
	 * produtos. EDIT puts an empty list in the third slot, so the casts in then still line up.
	 * Results are appended rather than replacing, so a second call would duplicate entries.
	 */
	fun onLoad() {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			val fornecedores = api.fornecedores();
			val locations = api.localizacoes();

			if (activity.actionType == EtiquetaActivity.CREATE) {
				listOf<Any>(locations, fornecedores, api.produtos());
			} else {
				listOf<Any>(locations, fornecedores, listOf<Any>());
			}
		};

		// Indexes 0, 1 and 2 must match the order the loader block builds.
		loader.then {
			val lists = it as List<*>;

			val locations = lists[0] as List<String>;
			val fornecedores = lists[1] as List<Fornecedor>;
			val produtos = lists[2] as List<Produto>;

			for (local in locations) {
				this@EtiquetaActivity.localizacoes.add(local);
			}

			for(fornecedor in fornecedores) {
				this@EtiquetaActivity.fornecedores.add(fornecedor);
			}

			for(produto in produtos) {
				this@EtiquetaActivity.produtos.add(produto);
			}
		};

		loader.execute();
	}

	/**
	 * Clearing before addAll keeps stores from a previously chosen Fornecedor out of the picker.
	 */
	fun onLoadLojas(fornecedor: Fornecedor) {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.lojas(fornecedor);
		};
		loader.then {
			this@EtiquetaActivity.lojas.clear();
			this@EtiquetaActivity.lojas.addAll(it as List<Loja>);
		};
		loader.execute();
	}

	/**
	 * DialogFilter hands the chosen item to the callback. The item goes into the clicked view's
	 * tag, where onConfirm reads it, and its toString becomes the button text.
	 */
	fun onLocalizacao(v: View) {
		DialogFilter(this, {
			v.tag = it;
			binding.content.btnLocalizacao.text = it.toString();
		}, this.localizacoes).show();
	}

	/**
	 * Only CREATE reloads lojas on selection, because EDIT hides the Loja picker.
	 */
	fun onFornecedor(v: View) {
		val activity = this@EtiquetaActivity;
		DialogFilter(this, {
			v.tag = it;
			binding.content.btnFornecedor.text = it.toString();
			if (activity.actionType == EtiquetaActivity.CREATE) {
				activity.onLoadLojas(it);
			}
		}, this.fornecedores).show();
	}

	/**
	 * Shows whatever onLoadLojas last loaded, which is an empty list until a Fornecedor has been
	 * picked.
	 */
	fun onFornecedorLoja(v: View) {
		DialogFilter(this, {
			v.tag = it;
			binding.content.btnLoja.text = it.toString();
		}, this.lojas).show();
	}

	fun onProdutos(v: View) {
		DialogFilter(this, {
			v.tag = it;
			binding.content.btnProduto.text = it.toString();
		}, this.produtos).show();
	}

	fun onConfigs(v: View) {
		startActivity(Intent(this, ConfiguracaoActivity::class.java));
	}

	fun onLogout(v: View) {
		finish();
	}

	/**
	 * DatePicker.month is zero-based like Calendar.MONTH, so it is passed straight through. Only
	 * day, month and year reach the text, which onConfirm later parses.
	 */
	fun onDataFifo(v: View) {
		val dateDialog = android.app.Dialog(this);
		dateDialog.setContentView(R.layout.date_dialog);
		dateDialog.setTitle("Selecionar data");
		val btn = v as Button;
		val picker = dateDialog.findViewById<DatePicker>(R.id.datePicker1);
		val cancelButton = dateDialog.findViewById<Button>(R.id.btnDatePickerSelect);
		cancelButton.setOnClickListener{
			val cal = Calendar.getInstance();
			cal.set(Calendar.DAY_OF_MONTH, picker.dayOfMonth)
			cal.set(Calendar.MONTH, picker.month)
			cal.set(Calendar.YEAR, picker.year)
			btn.text = dateFormat.format(cal.time);
			dateDialog.dismiss();
		};
		dateDialog.show();
	}

	/**
	 * In EDIT this starts a scan limited to CODE_128, and the result comes back through
	 * onActivityResult. In CREATE the same button takes a product photo instead.
	 */
	fun onOpenBarScanner(v: View) {
		if (this.actionType == EtiquetaActivity.EDIT) {
			val integrator = IntentIntegrator(this);
			integrator.setDesiredBarcodeFormats("CODE_128");
			integrator.setBarcodeImageEnabled(true);
			integrator.initiateScan();
		} else {
			this.onNewPhoto();
		}
	}

	/**
	 * Checks run in order and the first failure shows an error and returns, so etiqueta may be
	 * left partly filled. That is harmless because each pass overwrites the same fields.
	 */
	fun onConfirm(v: View) {
		var value: String?;

		val etiqueta = this.etiqueta;
		if (etiqueta == null) {
			Dialog.showError(this, "Você precisa ler um código de barras");
			return;
		}

		// Fornecedor
		if (binding.content.btnFornecedor.tag !is Fornecedor) {
			Dialog.showError(this, "Selecione um fornecedor");
			return;

		}

		if (this.actionType == EtiquetaActivity.CREATE) {
			val nota = Nota();

			// Numero nota
			value = ViewUtil.getText(binding.content.txtNfNumber);
			// Empty or null text becomes "", and validateCreate decides whether that is
			// acceptable.
			nota.numero = value ?: "";

			// Serie nota
			value = ViewUtil.getText(binding.content.txtNfSerie);
			nota.serie = value ?: "";

			etiqueta.nota = nota;

			// Loja
			etiqueta.loja = binding.content.btnLoja.tag as? Loja;

			// Produto
			val produto = binding.content.btnProduto.tag as? Produto;
			if (produto == null) {
				Dialog.showError(this, "Selecione um produto");
				return;
			}
			etiqueta.produto = produto.codigo;

			// imagem do produto
			value = this.getPhotoBase64();
			if (value == null) {
				Dialog.showError(this, "Selecione uma imagem");
				return;
			}
			etiqueta.image = value;

		} else {

			// Localizacao
			val local = binding.content.btnLocalizacao.tag as? String;
			if (local == null) {
				Dialog.showError(this, "Selecione uma localização");
				return;
			}

			// Localizacao
			if (AppConfigs.USE_ENDERECO_LOCAL) {
				etiqueta.local = local.split("/")[0];
				etiqueta.codigoEndereco = local.split("/")[1];
			} else {
				etiqueta.codigoEndereco = local;
			}
		}

		// Quantidade
		val quantidade = ViewUtil.getInt(binding.content.txtQuantidade);
		etiqueta.quantidade = quantidade;

		val fornecedor = (binding.content.btnFornecedor.tag as Fornecedor);
		etiqueta.fornecedor = fornecedor.codigo;

		try {
			// Empty text, as after saveSuccessful or before any date is picked, makes parse throw,
			// and the error is shown instead.
			etiqueta.dataFifo = dateFormat.parse(binding.content.btnDataFifo.text.toString());
		} catch (e: Exception) {
			Dialog.showError(this, "Selecione a DATA FIFO");
			return;
		}

		// CREATE asks the server for a barcode and then prints. EDIT asks the server whether a
		// reprint is needed, printing if so and otherwise saving directly.
		when(this.actionType) {
			EtiquetaActivity.CREATE -> {
				if (etiqueta.validateCreate()) {
					this.getBarcode(etiqueta) {
						barcode -> etiqueta.barcode = barcode;
						this.onImpressao();
					}
				} else {
					Dialog.showError(this, "Informe todos os campos da tela");
				}
			}
			EtiquetaActivity.EDIT -> {
				if (etiqueta.validateEdit()) {
					val activity = this@EtiquetaActivity;
					this.checkNeedPrint {
						if (it) {
							activity.onImpressao();
						} else {
							activity.etiquetaSave();
						}
					};
				} else {
					Dialog.showError(this, "Informe todos os campos da tela");
				}
			}
		}
	}

	/**
	 * Calls api.barcode in the background and passes the result, cast to String, to cb.
	 */
	fun getBarcode(etiqueta: Etiqueta, cb: (barcode: String) -> Unit) {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.barcode(etiqueta);
		};
		loader.then {
			cb(it as String);
		};
		loader.execute();
	}

	/**
	 * Loads the printer names, then lets ImpressoDialog pick one, which goes to etiquetaPrint.
	 */
	fun onImpressao() {
		val activity = this@EtiquetaActivity;
		this.listPrinters {
			val dialog = ImpressoDialog(activity, it) { name -> activity.etiquetaPrint(name)};
			dialog.show();
		}
	}

	/**
	 * etiqueta!! holds here because onConfirm checked it before calling.
	 */
	fun checkNeedPrint(callback: (need: Boolean) -> Unit) {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.needPrint(activity.etiqueta!!);
		};
		loader.then {
			callback(it as Boolean);
		};
		loader.execute();
	}

	fun listPrinters(callback: (items: List<String>) -> Unit) {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.printers()
		};

		loader.then {
			callback(it as List<String>);
		};

		loader.execute();
	}

	/**
	 * printerName is set before the request so api.print sends the chosen printer. Only a YES
	 * answer persists the label; any other answer reopens printer selection, so the user loops
	 * until confirming.
	 */
	fun etiquetaPrint(printName: String) {
		this.etiqueta!!.printerName = printName;

		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.print(activity.etiqueta!!);
		};

		loader.then {
			Dialog.showQuestion(activity, "A etiqueta foi impressa corretamente?") {
				when (it) {
					DialogResult.YES -> {
						if (activity.actionType == EtiquetaActivity.EDIT) {
							activity.etiquetaSave();
						} else {
							activity.etiquetaCreate();
						}
					}
					DialogResult.NO -> { activity.onImpressao(); }
					else -> { activity.onImpressao(); }
				}
			}
		}

		loader.execute();
	}

	/**
	 * Calls saveSuccessful without inspecting what api.create returned.
	 */
	fun etiquetaCreate() {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.create(activity.etiqueta!!);
		};
		loader.then {
			activity.saveSuccessful();
		}
		loader.execute();
	}

	/**
	 * An ApiResult with error shows its message, or DialogFeedbackEstoque when it carries
	 * estoques. A result without error, or any value that is not an ApiResult, counts as success.
	 */
	fun etiquetaSave() {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.save(activity.etiqueta!!);
		};
		loader.then {it: Any? ->
			if (it is ApiResult) {
				if (it.error) {
					if (it.estoques.isEmpty()) {
						Dialog.show(activity, it.message);
					} else {
						DialogFeedbackEstoque(activity, it).show();
					}
				} else {
					activity.saveSuccessful();
				}
			} else {
				activity.saveSuccessful();
			}
		}
		loader.execute();
	}

	/**
	 * Clears every field and tag so the next onConfirm needs fresh selections, while the loaded
	 * lookup lists are kept. EDIT drops etiqueta so a new scan is required; CREATE starts a new
	 * empty one.
	 */
	fun saveSuccessful() {
		val saveMsg = if (this.actionType == EtiquetaActivity.EDIT) {
			"A etiqueta foi atualizada com sucesso!";
		} else {
			"A etiqueta foi criada com sucesso!";
		}

		Dialog.showSuccess(this, saveMsg);
		binding.content.txtCodigoProduto.setText("");
		binding.content.txtQuantidade.setText("");
		binding.content.btnDataFifo.text = "";
		binding.content.btnFornecedor.tag = null;
		binding.content.btnFornecedor.text = "";
		binding.content.btnLocalizacao.tag = null;
		binding.content.btnLocalizacao.text = "";
		binding.content.btnProduto.tag = null;
		binding.content.btnProduto.text = "";
		binding.content.btnLoja.tag = null;
		binding.content.btnLoja.text = "";
		binding.content.txtNfNumber.setText("");
		binding.content.txtNfSerie.setText("");


		// Removes the bitmap and then shows the placeholder drawable.
		binding.content.image.setImageBitmap(null);
		binding.content.image.setImageResource(R.drawable.image_placeholder);
		this.bitmap = null;

		if (this.actionType == EtiquetaActivity.EDIT) {
			this.etiqueta = null;
		} else {
			this.etiqueta = Etiqueta();
		}
	}

	/**
	 * The camera result is recognised by request code alone. Whether the photo file exists decides
	 * if a photo was actually written, so a cancelled capture simply leaves the view unchanged.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == EtiquetaActivity.PICK_FROM_CAMERA) {

			if (File(this.imagePath!!).exists()) {
				Log.i("PICK_FROM_CAMERA", "photo found on " + imagePath);

				val options  = BitmapFactory.Options();
				// The first decode reads only the dimensions, which are needed to choose a sample
				// size before loading pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				val height: Int = options.outHeight;
				val width: Int = options.outWidth;

				// Landscape photos target 1024x512 and portrait photos 512x1024.
				if (width > height) {
					options.inSampleSize = calculateInSampleSize(options, 1024, 512);
				} else {
					options.inSampleSize = calculateInSampleSize(options, 512, 1024);
				}

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;
				this.bitmap = BitmapFactory.decodeFile(this.imagePath, options);

				binding.content.image.setImageBitmap(this.bitmap);
			}
		} else {
			// parseActivityResult gives null for results that are not scans. A scan with null
			// contents means the user cancelled.
			val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (result != null) {
				if (result.contents == null) {
					Toast.makeText(this, "Cancelado", Toast.LENGTH_LONG).show();
				} else {
					val value = result.contents;
					Log.i("TELLEVEL", "lido = " + value + ", count = " + value.length);
					this.produtoDataLoad(value);
				}
			}
		}
	}

	/**
	 * Manual entry path: a typed code goes through the same lookup as a scanned one.
	 */
	fun onSearch(v: View) {
		val value = ViewUtil.getText(binding.content.txtCodigoProduto);
		if (value == null || value.isEmpty()) {
			Dialog.showError(this, "User o leitor de código de barras");
			return;
		}
		Log.i("TELLEVEL", "lido = " + value + ", count = " + value.length);
		this.produtoDataLoad(value);
	}

	/**
	 * Loads the Etiqueta for a code. On success it becomes the activity's etiqueta, with barcode
	 * set to the code read. The Fornecedor is matched by codigo against the loaded list; if no
	 * match is found, the button keeps its previous value. The location is rebuilt in the same
	 * "local/codigo" form that onConfirm splits.
	 */
	fun produtoDataLoad(value: String) {
		val activity = this@EtiquetaActivity;
		val loader = TaskDataLoader(this) {
			val api = activity.api!!;
			api.getEtiqueta(value);
		};

		loader.then {it: Any? ->
			if (it is Etiqueta) {
				if (it.error) {
					Dialog.showError(activity, it.message);
				} else {
					activity.etiqueta = it;
					it.barcode = value;
					Log.i("TELLEVEL", it.toString());

					// Produto código
					val binding = activity.binding;
					binding.content.txtCodigoProduto.setText(it.produto);

					// Fornecedor
					if (!it.fornecedor.isNullOrEmpty()) {
						val fornecedor = activity.fornecedores.firstOrNull {item -> item.codigo == it.fornecedor};
						if (fornecedor != null) {
							binding.content.btnFornecedor.text = fornecedor.toString();
							binding.content.btnFornecedor.tag = fornecedor;
						}
					} else {
						binding.content.btnFornecedor.text = "";
						binding.content.btnFornecedor.tag = null;
					}

					// Localização
					if (!it.codigoEndereco.isNullOrEmpty()) {
						val local = if (AppConfigs.USE_ENDERECO_LOCAL) it.local + "/" + it.codigoEndereco else it.codigoEndereco;
						binding.content.btnLocalizacao.text = local;
						binding.content.btnLocalizacao.tag = local;
					} else {
						binding.content.btnLocalizacao.text = "";
						binding.content.btnLocalizacao.tag = null;
					}

					// Quantidade
					binding.content.txtQuantidade.setText(it.quantidade.toString());

					// Data FIFO
					binding.content.btnDataFifo.text = activity.dateFormat.format(it.dataFifo);

				}
			} else {
				Dialog.showError(activity, "Não foi possível recuperar dados da etiqueta. Leia o código de barras novamente.");
			}
		};
		loader.execute();
	}

	/**
	 * Compresses the sampled bitmap to JPEG at quality 100 and Base64-encodes it. Returning null
	 * means no photo, which onConfirm reports as a missing image.
	 */
	fun getPhotoBase64(): String? {
		if (this.bitmap != null) {
			val byteArray = ByteArrayOutputStream();
			this.bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
			return Base64.encodeBytes(byteArray.toByteArray(), 2);
		} else {
			return null;
		}
	}

	/**
	 * Set by onNewPhoto and read in onActivityResult to locate the captured file.
	 */
	var imagePath: String? = null;
	var imageCaptureUri: Uri? = null;

	/**
	 * Each capture targets a uniquely named file in the cache directory. API 24 and above expose
	 * it through the FileProvider authority; older versions use a file URI. The read-grant flag
	 * lets the camera app access the URI.
	 */
	fun onNewPhoto() {
		val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		val file = File(this.applicationContext.cacheDir, "tmp_photo_" + UUID.randomUUID() + ".jpeg");

		if (Build.VERSION.SDK_INT >= 24) {
			this.imagePath = file.absolutePath;
			this.imageCaptureUri = FileProvider.getUriForFile(this, "br.com.tellevel.fileprovider", file);
		} else {
			this.imagePath = file.absolutePath;
			this.imageCaptureUri = Uri.fromFile(file);
		}

		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
		intent.putExtra("return-data", true);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, EtiquetaActivity.PICK_FROM_CAMERA);
	}

	/**
	 * Returns 1 when the image already fits the requested size. Otherwise it returns the smaller
	 * of the rounded height and width ratios.
	 */
	fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {

		// Raw height and width of image
		val height: Int = options.outHeight;
		val width: Int = options.outWidth;
		var inSampleSize = 1;

		// For a 4000x3000 photo with a 1024x512 target, the height ratio is round(5.86)=6 and the
		// width ratio is round(3.91)=4. The result is 4, which decodes to 1000x750.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat());
			val widthRatio  = Math.round(width.toFloat() / reqWidth.toFloat());

			// Choose the smallest ratio as inSampleSize value
			inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio;
		}

		return inSampleSize;
	}

}
