#!/bin/bash
# The AAR step of the build (see README): unpacks each AAR dependency that Maven copied to target/aar,
# puts its classes on the class path, and runs Debian's aapt over the app's and the AARs' resources,
# generating R for the app and each AAR package, the resource APK and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    dest=$T/classes
    [[ $name == androidx.test* ]] && dest=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    touch "$dir"
  fi
  [[ $name == androidx.test* ]] && continue
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  if [[ -s $dir/R.txt ]]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J $T/generated-sources/r -F $T/resources.ap_ -A src/main/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(readlink -f $T)/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=io.dalvaria.Shopshopme
PROPS
