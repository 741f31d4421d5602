#!/bin/bash
# Run by the build: unpacks each AAR's classes (androidx.test's into the test classes), makes R
# and target/resources.ap_ with aapt, and tells Robolectric where they are.
set -e
cd target
mkdir -p classes test-classes/com/android/tools gen
res=() packages=() seen=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=classes; [[ $aar == aar/androidx.test.* ]] && out=test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [ $out = classes ] || continue
  if [ -d "$dir/res" ]; then
    hash=$(cd "$dir/res" && find . -type f -exec md5sum {} + | sort | md5sum)
    [[ $seen == *$hash* ]] || res+=(-S "$dir/res")
    seen+=$hash
  fi
  [ -f "$dir/R.txt" ] && packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J gen --extra-packages "$extra"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=deep.news.uttarbangasambadepaper
END
