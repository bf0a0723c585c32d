/*
 * Shows one tip fetched from a remote endpoint in an HtmlTextView and falls back to the bundled
 * tips string. newInstance stores page and title in the arguments, and onCreate reads them back.
 * onCreateView inflates the layout and starts loadAdvice. The request runs on a new thread and its
 * result is handled on the main thread. Its disposables go into a composite that onDestroyView
 * clears.
 */
package app.collector.ua.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.collector.ua.R
import app.collector.ua.repository.remote.EndpointFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.sufficientlysecure.htmltextview.HtmlTextView

class TipsFragment : Fragment() {
    private var compositeDisposable: CompositeDisposable? = null
    private var page = 0
    private var title: String? = null
    lateinit var htmlTextView: HtmlTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written in newInstance; requireArguments throws if the
        // fragment was created without arguments.
        page = requireArguments().getInt("someInt", 0)
        title = requireArguments().getString("someTitle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_tips, container, false)
        htmlTextView = v.findViewById(R.id.htmlTextView)
        loadAdvice()
        return v
    }

    private fun getLocale(): String {
        // Language code of the first configured locale, compared below against "ru" and "uk".
        return requireContext().resources.configuration.locales.get(0).language
    }

    private fun loadAdvice() {
        val adviceRequest = EndpointFactory.provideEndpoint().getAdvice()
        val locale = getLocale()
        // falls back to the bundled tips text
        val errorFunction = {
            kotlin.runCatching {
                // runCatching swallows failures here, such as requireActivity throwing once the
                // fragment is detached.
                htmlTextView.setText(R.string.tips_text)
                htmlTextView.setTextColor(
                    ContextCompat.getColor(requireActivity(), android.R.color.black)
                )
            }
        }
        compositeDisposable = getCompositeDisposable()
        compositeDisposable!!.add(adviceRequest.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                kotlin.runCatching {
                    if (it.result.isNotEmpty()) {
                        // Russian and Ukrainian take result[2], others result[0]; with a
                        // one-element result and locale "uk", index 2 throws and onFailure shows
                        // the bundled text.
                        val advice = if (locale == "ru" || locale == "uk")
                            it.result[2].text else it.result[0].text
                        // Only the ru/uk text is rendered as HTML; a null text falls through to
                        // errorFunction.
                        advice?.let { text ->
                            if (locale == "ru" || locale == "uk") {
                                htmlTextView.setHtml(text)
                            } else {
                                htmlTextView.setText(text)
                            }
                        } ?: errorFunction()
                        // An empty result skips this whole block, leaving the view's inflated text
                        // and color unchanged.
                        htmlTextView.setTextColor(
                            ContextCompat.getColor(requireContext(), android.R.color.black)
                        )
                    }
                }.onFailure {
                    errorFunction()
                }

            }, {
                // A network or parsing error shows the bundled text, then logs the stack trace.
                errorFunction()
                it.printStackTrace()
            }, {
            }, {
                // The upstream Disposable is added in onSubscribe as well as the subscriber
                // returned by subscribe, so clear() disposes both.
                getCompositeDisposable().add(it)
            }))
    }

    // The request ends with the view; onCreateView makes it again.
    override fun onDestroyView() {
        // clear rather than dispose, so getCompositeDisposable can keep the same instance.
        getCompositeDisposable().clear()
        super.onDestroyView()
    }

    private fun getCompositeDisposable(): CompositeDisposable {
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        return compositeDisposable!!
    }

    companion object {
        fun newInstance(page: Int, title: String): TipsFragment {
            val fragment = TipsFragment()
            val args = Bundle()
            args.putInt("someInt", page)
            args.putString("someTitle", title)
            fragment.arguments = args
            return fragment
        }
    }
}
