#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt.
#   $1 = project root, $2 = target directory
set -euo pipefail
root=$1; target=$2
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

# Each AAR opens into a folder of its own.
for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done

# Each AAR's classes.jar goes into target/classes (the compile and test class path), as an APK's dex would hold it.
mkdir -p "$target/classes"
for jar in "$aars"/main/*/classes.jar; do
  unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
done

# aapt 1 rejects <id name=".."/> in values files.
{ grep -rl '<id name=' "$aars"/main/*/res 2>/dev/null || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'

resargs=(); packages=()
for dir in "$aars"/main/*/; do
  [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${resargs[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" -J "$gen" -F "$target/app.ap_" \
  --extra-packages "$extra"

# Robolectric (binary resources) reads this from the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=alrira.com
PROPS
