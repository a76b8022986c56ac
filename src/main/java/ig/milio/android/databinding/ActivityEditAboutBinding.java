/*
 * Collects the thirty-seven views of the edit-about layout as public final fields. Six topics
 * (Bio, City, Country, Marital, Study, Work) each get an arrow ImageView, a CheckBox, an edit
 * layout and a header layout, and five of them also get an edit TextView and a title EditText. The
 * remaining views are a back ImageView, a marital Spinner and a save TextView. Static inflate and
 * bind overloads create the binding. Those without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants that pass
 * R.layout.activity_edit_about to ViewDataBinding.
 */
package ig.milio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ig.milio.android.R;

/**
 * DataBinding-ready base class for the contents of the layout file
 * {@code activity_edit_about.xml}.
 */
public abstract class ActivityEditAboutBinding extends ViewDataBinding {

    /**
     * Six ImageViews of identical type follow, one per topic. Nothing in the type system tells
     * them apart, so the constructor's parameter order alone matches each to its view.
     */
    @NonNull
    public final ImageView arrowBioExpandAndCollapse;

    @NonNull
    public final ImageView arrowCityExpandAndCollapse;

    @NonNull
    public final ImageView arrowCountryExpandAndCollapse;

    @NonNull
    public final ImageView arrowMaritalExpandAndCollapse;

    @NonNull
    public final ImageView arrowStudyExpandAndCollapse;

    @NonNull
    public final ImageView arrowWorkExpandAndCollapse;

    @NonNull
    public final ImageView btnBack;

    /**
     * The CheckBox fields cover the same six topics as the arrows, Marital included.
     */
    @NonNull
    public final CheckBox checkboxBio;

    @NonNull
    public final CheckBox checkboxCity;

    @NonNull
    public final CheckBox checkboxCountry;

    @NonNull
    public final CheckBox checkboxMarital;

    @NonNull
    public final CheckBox checkboxStudy;

    @NonNull
    public final CheckBox checkboxWork;

    /**
     * editBio through editWork are typed TextView, while the matching title fields are EditText,
     * so only the title fields are typed as editable text views.
     */
    @NonNull
    public final TextView editBio;

    @NonNull
    public final TextView editCitiy;

    @NonNull
    public final TextView editCountry;

    @NonNull
    public final TextView editStudy;

    @NonNull
    public final TextView editWork;

    /**
     * Layout containers come in two sets of six, layoutEdit and layoutHeader, with one of each per
     * topic.
     */
    @NonNull
    public final LinearLayout layoutEditBio;

    @NonNull
    public final LinearLayout layoutEditCity;

    @NonNull
    public final LinearLayout layoutEditCountry;

    @NonNull
    public final LinearLayout layoutEditMarital;

    @NonNull
    public final LinearLayout layoutEditStudy;

    @NonNull
    public final LinearLayout layoutEditWork;

    @NonNull
    public final LinearLayout layoutHeaderBio;

    @NonNull
    public final LinearLayout layoutHeaderCity;

    @NonNull
    public final LinearLayout layoutHeaderCountry;

    @NonNull
    public final LinearLayout layoutHeaderMarital;

    @NonNull
    public final LinearLayout layoutHeaderStudy;

    @NonNull
    public final LinearLayout layoutHeaderWork;

    /**
     * Marital has no edit or title field, so spMarital is the only input view held for that topic.
     */
    @NonNull
    public final Spinner spMarital;

    @NonNull
    public final EditText titleBio;

    @NonNull
    public final EditText titleCity;

    @NonNull
    public final EditText titleCountry;

    @NonNull
    public final EditText titleStudy;

    @NonNull
    public final EditText titleWork;

    @NonNull
    public final TextView tvSaveAbout;

    /**
     * Takes thirty-seven views after the three ViewDataBinding arguments, in the same alphabetical
     * order as the fields. With so many ImageView, CheckBox, TextView, EditText and LinearLayout
     * parameters side by side, a swapped pair compiles without error.
     */
    protected ActivityEditAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrowBioExpandAndCollapse,
        ImageView arrowCityExpandAndCollapse,
        ImageView arrowCountryExpandAndCollapse,
        ImageView arrowMaritalExpandAndCollapse,
        ImageView arrowStudyExpandAndCollapse,
        ImageView arrowWorkExpandAndCollapse,
        ImageView btnBack,
        CheckBox checkboxBio,
        CheckBox checkboxCity,
        CheckBox checkboxCountry,
        CheckBox checkboxMarital,
        CheckBox checkboxStudy,
        CheckBox checkboxWork,
        TextView editBio,
        TextView editCitiy,
        TextView editCountry,
        TextView editStudy,
        TextView editWork,
        LinearLayout layoutEditBio,
        LinearLayout layoutEditCity,
        LinearLayout layoutEditCountry,
        LinearLayout layoutEditMarital,
        LinearLayout layoutEditStudy,
        LinearLayout layoutEditWork,
        LinearLayout layoutHeaderBio,
        LinearLayout layoutHeaderCity,
        LinearLayout layoutHeaderCountry,
        LinearLayout layoutHeaderMarital,
        LinearLayout layoutHeaderStudy,
        LinearLayout layoutHeaderWork,
        Spinner spMarital,
        EditText titleBio,
        EditText titleCity,
        EditText titleCountry,
        EditText titleStudy,
        EditText titleWork,
        TextView tvSaveAbout) {
        // ViewDataBinding is initialised first, as Java requires, before any field assignment
        // below.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores its argument unchanged, and each of the thirty-seven final fields
        // is set only here.
        this.arrowBioExpandAndCollapse = arrowBioExpandAndCollapse;
        this.arrowCityExpandAndCollapse = arrowCityExpandAndCollapse;
        this.arrowCountryExpandAndCollapse = arrowCountryExpandAndCollapse;
        this.arrowMaritalExpandAndCollapse = arrowMaritalExpandAndCollapse;
        this.arrowStudyExpandAndCollapse = arrowStudyExpandAndCollapse;
        this.arrowWorkExpandAndCollapse = arrowWorkExpandAndCollapse;
        this.btnBack = btnBack;
        this.checkboxBio = checkboxBio;
        this.checkboxCity = checkboxCity;
        this.checkboxCountry = checkboxCountry;
        this.checkboxMarital = checkboxMarital;
        this.checkboxStudy = checkboxStudy;
        this.checkboxWork = checkboxWork;
        this.editBio = editBio;
        this.editCitiy = editCitiy;
        this.editCountry = editCountry;
        this.editStudy = editStudy;
        this.editWork = editWork;
        this.layoutEditBio = layoutEditBio;
        this.layoutEditCity = layoutEditCity;
        this.layoutEditCountry = layoutEditCountry;
        this.layoutEditMarital = layoutEditMarital;
        this.layoutEditStudy = layoutEditStudy;
        this.layoutEditWork = layoutEditWork;
        this.layoutHeaderBio = layoutHeaderBio;
        this.layoutHeaderCity = layoutHeaderCity;
        this.layoutHeaderCountry = layoutHeaderCountry;
        this.layoutHeaderMarital = layoutHeaderMarital;
        this.layoutHeaderStudy = layoutHeaderStudy;
        this.layoutHeaderWork = layoutHeaderWork;
        this.spMarital = spMarital;
        this.titleBio = titleBio;
        this.titleCity = titleCity;
        this.titleCountry = titleCountry;
        this.titleStudy = titleStudy;
        this.titleWork = titleWork;
        this.tvSaveAbout = tvSaveAbout;
    }

    @NonNull
    public static ActivityEditAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root is used only
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_edit_about and returns the binding typed by
        // the explicit type argument. The component is nullable.
        return ViewDataBinding.<ActivityEditAboutBinding>inflateInternal(inflater, R.layout.activity_edit_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root view detached for the
        // caller to place.
        return ViewDataBinding.<ActivityEditAboutBinding>inflateInternal(inflater, R.layout.activity_edit_about, null, false, component);
    }

    @NonNull
    public static ActivityEditAboutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEditAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding resolved for R.layout.activity_edit_about to this
        // type.
        return (ActivityEditAboutBinding)bind(component, view, R.layout.activity_edit_about);
    }
}
