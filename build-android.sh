#!/usr/bin/env bash
# Run by Maven in generate-sources: puts every AAR's classes on the class path, makes the app's
# and each library's R with Debian's aapt, the resource APK, and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
target=target
aars=$target/aars
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
IFS=':' read -r -a paths < "$target/aars.txt" || true
for aar in "${paths[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # androidx.test's AARs are for the tests only
    classes=$target/classes
    case "$aar" in */androidx/test/*) classes=$target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" && rm -rf "$classes/META-INF"
    [ "$classes" = "$target/classes" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    # aapt v1 can't read some aapt2-written resources
    for f in "$dir"/res/values*/*.xml; do
        [ -f "$f" ] || continue
        sed -i -E 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g;
                   s/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g;
                   s/(<attr) format="[^"]*"([^>]*name="android:[^"]*")/\1\2/g' "$f"
    done
    if [ -f "$dir/R.txt" ]; then
        mkdir -p "$dir/res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
          # ids that the values don't declare already
          declared=$(cat "$dir"/res/values*/*.xml 2>/dev/null | grep -oE '<item [^>]*type="id"[^>]*>' |
              sed -E 's/.*name="([^"]*)".*/\1/' | sort -u || true)
          awk '$2=="id" {print $3}' "$dir/R.txt" | sort -u | comm -23 - <(echo "$declared") |
              sed 's/.*/<item type="id" name="&"\/>/'
          echo '</resources>'; } > "$dir/res/values/zz_ids.xml"
    fi
    res_args+=(-S "$dir/res")
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.seltador.sleepsounds
EOF
