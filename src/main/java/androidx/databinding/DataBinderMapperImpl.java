/*
 * Registers the app's own mapper so that merged data binding lookups can reach its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ig.milio.android.DataBinderMapperImpl());
  }
}
