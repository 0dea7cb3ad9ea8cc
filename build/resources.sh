#!/usr/bin/env bash
# Build step before compile: unpacks the Android libraries that Maven copied into target/libs
# (AAR classes onto the class path, the PullToRefresh apklib's sources and res beside the app's)
# and runs Debian's aapt over the app's, the library's and the stand-ins' resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
libs=$target/libs
gen=$target/generated-sources/aapt
ptr=$target/pulltorefresh
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$ptr"

unpack_aar() { # aar, classes folder
    local dir=$libs/${1%.aar}
    mkdir -p "$dir" && (cd "$dir" && jar xf "$libs/$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
    done
    rm -rf "$2/META-INF"
}
unpack_aar support-v4.aar "$target/classes"
unpack_aar volley.aar "$target/classes"
unpack_aar test-monitor.aar "$target/test-classes"
(cd "$ptr" && jar xf "$libs/library.apklib")

res_dirs=("$root/src/main/res" "$ptr/res")
[ -d "$root/stubs/res" ] && res_dirs+=("$root/stubs/res")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
python3 "$root/build/public.py" "$root/src/main/java/com/fenmebex/ucan/R.java" "$target/public-res" "${res_dirs[@]}"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
    -S "$target/public-res" $(printf -- '-S %s ' "${res_dirs[@]}") "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages com.handmark.pulltorefresh.library:com.baidu.navisdk -F "$target/ucan.ap_"
# The committed R.java and Manifest.java are the app's own.
rm -f "$gen/com/fenmebex/ucan/R.java" "$gen/com/fenmebex/ucan/Manifest.java"
