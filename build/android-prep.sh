#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that copy-dependencies put in target/aars,
# links all resources with Debian's aapt into R classes and resources.ap_, and writes the file
# through which Robolectric finds them.
set -euo pipefail
target="$PWD/target"
work="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/assets"

res_args=()
packages="com.pelvitix.tools"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  unzip -q -o "$aar" -d "$dir"
  # androidx.test:monitor is needed by Robolectric only, so it goes to the test classes.
  case "$name" in monitor-*|espresso-*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    # aapt 1 reads neither the short id form nor the attributes that qualifiers -v30 and up use.
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
EOF
