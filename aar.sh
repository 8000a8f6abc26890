# Run by the build (pom.xml): unpacks the AARs that Maven copied to target/aars. Their classes go to
# target/classes, superrecyclerview's moved from the old support library to androidx; aapt makes R for
# the app and each library in target/r, and the resources apk that Robolectric reads. $1: jarjar's class path.
set -e
cd target
rm -rf aar r && mkdir -p aar r classes/com/android/tools
for f in aars/*.aar; do
  d=aar/$(basename $f .aar)
  unzip -qo $f -d $d
  if [[ $d == */superrecyclerview* ]]; then
    printf 'rule %s %s\n' 'android.support.annotation.**' 'androidx.annotation.@1' \
      'android.support.v4.view.**' 'androidx.core.view.@1' \
      'android.support.v4.widget.SwipeRefreshLayout**' 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout@1' \
      'android.support.v4.widget.ViewDragHelper**' 'androidx.customview.widget.ViewDragHelper@1' \
      'android.support.v7.widget.**' 'androidx.recyclerview.widget.@1' > aar/rules
    java -cp "$1" org.pantsbuild.jarjar.Main process aar/rules $d/classes.jar $d/androidx.jar
    mv $d/androidx.jar $d/classes.jar
    sed -i 's/android.support.v4.widget.SwipeRefreshLayout/androidx.swiperefreshlayout.widget.SwipeRefreshLayout/;s/android.support.v7.widget.RecyclerView/androidx.recyclerview.widget.RecyclerView/' \
      $d/res/layout/layout_progress_recyclerview.xml
  fi
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -x 'META-INF/*' -d classes; done
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --extra-packages ${pkgs#:} -J r -F app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/app.apk" \
  > classes/com/android/tools/test_config.properties
