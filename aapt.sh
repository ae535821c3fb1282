#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that dependency:copy-dependencies
# put in target/aar/{main,test} (classes to target/classes, test-scope ones to target/test-classes),
# links their resources with the app's through Debian's aapt into R.java for rs.co.ad.magacin and every
# library package, and writes Robolectric's test_config.properties.
set -euo pipefail
t=$1
base=$(pwd)
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/tmp" "$t/generated-sources/aapt"
res=()
pkgs=()
for scope in main test; do
  out=$t/classes
  if [ $scope = test ]; then out=$t/test-classes; fi
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ $scope = test ] && [ -e "$t/aar/main/$name.aar" ]; then continue; fi
    d=$t/aar/x/$name
    rm -rf "$d"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -d "$out" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? = 11 ]; fi
    done
    [ $scope = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (1) reads neither <id name="x"/> nor a format on an android: attribute
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr\b[^>]*name="android:[^"]*"[^>]*>/($x = $&) =~ s!\s+format="[^"]*"!!; $x/ge' '{}' +
      res+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/aapt" -F "$t/magacin.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/magacin.apk
android_custom_package=rs.co.ad.magacin
PROPS
