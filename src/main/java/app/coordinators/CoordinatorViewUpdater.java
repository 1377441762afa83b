/*
 * Applies observed values from the node details screen to its views, one kind per instance. Kind 0
 * toggles the network addresses block, and kinds 1 and 2 show or hide the download and update
 * status texts. Kind 3 renders an HTML message either as normal text or as an error, and any other
 * kind shows the last date. Each branch treats null or empty input as hide and sets text before
 * making views visible. The fragment binding is read again for each view, and the call ends if it
 * is null.
 */
package app.coordinators;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.databinding.NodeInfoBinding;

import java.util.Date;

import Q4.l;
import kotlin.text.StringsKt;

public final class CoordinatorViewUpdater extends R4.j_2 implements l {
    /**
     * Fixed at construction. Every value other than 0 to 3 takes the date branch, so such an
     * instance must be fed a Date or null.
     */
    public final int kind;
    public final NodeInfoFragment fragment;

    public CoordinatorViewUpdater(NodeInfoFragment fragment, int r) {
        super(1);
        this.kind = r;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns this value, whatever it showed or hid.
        kotlin.Unit result = D4.m.a;
        switch (kind) {
            case 0:
                // Unboxing requires a non-null Boolean; a null value here throws
                // NullPointerException.
                boolean show = (Boolean) obj;

                NodeInfoBinding binding = this.fragment.binding;
                if (binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                View layoutNetAddresses = binding.layoutNetAddresses;
                // true shows the addresses block. false uses GONE, so the block also gives up its
                // space in the layout.
                layoutNetAddresses.setVisibility(show ? View.VISIBLE : View.GONE);

                return result;

            case 1:
                String dlStatus = (String) obj;

                // Null and empty strings both end with label and text hidden. An empty string is
                // handled in the inner else, and null falls through to the hiding code after this
                // block.
                if (dlStatus != null) {
                    NodeInfoFragment fragment = this.fragment;
                    if (dlStatus.length() != 0) {
                        NodeInfoBinding binding_1 = fragment.binding;
                        if (binding_1 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        // The text is set before label and text are made visible, so both appear
                        // already holding the new status.
                        binding_1.textDlStatus.setText(dlStatus);
                        NodeInfoBinding _binding = this.fragment.binding;
                        if (_binding == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        // Label and text are toggled together in every outcome, so neither shows
                        // without the other.
                        _binding.labelDlStatus.setVisibility(View.VISIBLE);

                        NodeInfoBinding _binding2 = this.fragment.binding;
                        if (_binding2 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        _binding2.textDlStatus.setVisibility(View.VISIBLE);

                        return result;
                    } else {
                        NodeInfoBinding _binding = this.fragment.binding;
                        if (_binding == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        _binding.labelDlStatus.setVisibility(View.GONE);

                        NodeInfoBinding _binding2 = this.fragment.binding;
                        if (_binding2 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        _binding2.textDlStatus.setVisibility(View.GONE);

                        return result;
                    }
                }

                NodeInfoBinding _binding = this.fragment.binding;
                if (_binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                _binding.labelDlStatus.setVisibility(View.GONE);

                NodeInfoBinding _binding2 = this.fragment.binding;
                if (_binding2 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                _binding2.textDlStatus.setVisibility(View.GONE);

                return result;

            case 2:
                String updateStatus = (String) obj;

                // This follows the download status pattern. Null falls through to the hide code
                // below, an empty string hides in the inner else, and anything else is shown with
                // its label.
                if (updateStatus != null) {
                    NodeInfoFragment fragment2 = this.fragment;
                    if (updateStatus.length() != 0) {
                        NodeInfoBinding binding_2 = fragment2.binding;
                        if (binding_2 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding_2.textUpdateStatus.setText(updateStatus);
                        NodeInfoBinding binding2_2 = this.fragment.binding;
                        if (binding2_2 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding2_2.labelUpdateStatus.setVisibility(View.VISIBLE);

                        NodeInfoBinding binding2_3 = this.fragment.binding;
                        if (binding2_3 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding2_3.textUpdateStatus.setVisibility(View.VISIBLE);

                        return result;
                    } else {
                        NodeInfoBinding binding2_4 = this.fragment.binding;
                        if (binding2_4 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding2_4.labelUpdateStatus.setVisibility(View.GONE);

                        NodeInfoBinding binding2_5 = this.fragment.binding;
                        if (binding2_5 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding2_5.textUpdateStatus.setVisibility(View.GONE);

                        return result;
                    }
                }

                // Reached only for a null update status.
                NodeInfoBinding binding2_6 = this.fragment.binding;
                if (binding2_6 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                binding2_6.labelUpdateStatus.setVisibility(View.GONE);

                NodeInfoBinding binding2_7 = this.fragment.binding;
                if (binding2_7 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                binding2_7.textUpdateStatus.setVisibility(View.GONE);

                return result;

            case 3:
                S.b updatePair = (S.b) obj;

                // A null flag counts as not an error. A null message becomes an empty string,
                // which the blank test then hides.
                Boolean isError = (Boolean) updatePair.a;
                boolean isErrorVal = isError == null ? false : isError.booleanValue();

                String msg = (String) updatePair.b;
                if (msg == null) {
                    msg = "";
                }

                NodeInfoFragment fragment3 = this.fragment;
                // Three outcomes: hide message, label and error view; show the text in the error view only; or
                // show the text with its label and hide the error view. In the last two, exactly
                // one of textMessage and textErrorMessage ends visible.
                if (StringsKt.isBlank(msg)) {
                    // isBlank treats whitespace-only text like empty text, so a message of two
                    // spaces hides all three views.
                    NodeInfoBinding binding4 = fragment3.binding;
                    if (binding4 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4.textMessage.setVisibility(View.GONE);

                    NodeInfoBinding binding4_2 = this.fragment.binding;
                    if (binding4_2 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_2.labelMessage.setVisibility(View.GONE);
                    binding4_2.textErrorMessage.setVisibility(View.GONE);

                } else if (isErrorVal) {
                    NodeInfoBinding binding4_3 = fragment3.binding;
                    if (binding4_3 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    // Flag 0 is the legacy HTML mode. A message such as <b>Timeout</b> therefore
                    // shows Timeout in bold rather than the raw tags.
                    Spanned html = Html.fromHtml(msg, 0);
                    R4.i.c(html);
                    binding4_3.textErrorMessage.setText(html);

                    NodeInfoBinding binding4_4 = this.fragment.binding;
                    if (binding4_4 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_4.textErrorMessage.setVisibility(View.VISIBLE);

                    NodeInfoBinding binding4_5 = this.fragment.binding;
                    if (binding4_5 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_5.labelMessage.setVisibility(View.GONE);


                    NodeInfoBinding binding4_6 = this.fragment.binding;
                    if (binding4_6 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_6.textMessage.setVisibility(View.GONE);

                } else {
                    NodeInfoBinding binding4_7 = fragment3.binding;
                    if (binding4_7 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    // labelMessage is made visible only in this non-error branch; the error branch
                    // keeps it hidden.
                    Spanned html2 = Html.fromHtml(msg, 0);
                    R4.i.c(html2);
                    binding4_7.textMessage.setText(html2);
                    NodeInfoBinding binding4_8 = this.fragment.binding;
                    if (binding4_8 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_8.textMessage.setVisibility(View.VISIBLE);

                    NodeInfoBinding binding4_9 = this.fragment.binding;
                    if (binding4_9 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_9.labelMessage.setVisibility(View.VISIBLE);

                    NodeInfoBinding binding4_10 = this.fragment.binding;
                    if (binding4_10 == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    binding4_10.textErrorMessage.setVisibility(View.GONE);
                }

                return result;

            default:
                // A cast to Date. Anything else passed to a kind outside 0 to 3 throws
                // ClassCastException.
                Date lastDate = (Date) obj;
                if (lastDate != null) {
                    NodeInfoFragment nodeFragment = this.fragment;
                    long time = lastDate.getTime();
                    // A time of zero counts as no date, so new Date(0) hides the row just as null
                    // does.
                    if (time != 0) {
                        NodeInfoBinding binding3_1 = nodeFragment.binding;
                        if (binding3_1 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding3_1.labelLastDate.setVisibility(View.VISIBLE);


                        NodeInfoBinding binding_3 = this.fragment.binding;
                        if (binding_3 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        // dateFormat is read through the class name, so it is a single static
                        // formatter shared by every NodeInfoFragment.
                        binding_3.textLastDate.setText(NodeInfoFragment.dateFormat
                                .format(lastDate));

                        NodeInfoBinding binding3_2 = this.fragment.binding;
                        if (binding3_2 == null) {
                            R4.i.l("binding");
                            throw null;
                        }
                        binding3_2.textLastDate.setVisibility(View.VISIBLE);

                        return result;
                    }
                }
                // Reached for a null date and for a zero time; both hide the label and the value.
                NodeInfoBinding binding3_3 = this.fragment.binding;
                if (binding3_3 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                binding3_3.labelLastDate.setVisibility(View.GONE);

                NodeInfoBinding binding3_4 = this.fragment.binding;
                if (binding3_4 == null) {
                    R4.i.l("binding");
                    throw null;
                }
                binding3_4.textLastDate.setVisibility(View.GONE);

                return result;
        }
    }
}
